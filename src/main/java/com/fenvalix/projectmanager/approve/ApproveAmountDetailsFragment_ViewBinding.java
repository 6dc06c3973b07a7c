/*
 * Connects the seven annotated view fields of ApproveAmountDetailsFragment to views found in a
 * source view, and clears them again. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails with the quoted field name if the view is missing or
 * has another type. unbind sets the same fields and the stored target to null.
 */
package com.fenvalix.projectmanager.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class ApproveAmountDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private ApproveAmountDetailsFragment target;

  @UiThread
  public ApproveAmountDetailsFragment_ViewBinding(ApproveAmountDetailsFragment target,
      View source) {
    this.target = target;

    target.tvExplainShow = Utils.findRequiredViewAsType(source, R.id.tv_explain_show, "field 'tvExplainShow'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", AlignTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AlignTextView.class);
    target.tvPreNumber = Utils.findRequiredViewAsType(source, R.id.tv_pre_number, "field 'tvPreNumber'", AlignTextView.class);
    target.tvLineEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_end_zhuanghao, "field 'tvLineEndZhuanghao'", TextView.class);
    target.llEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_end_zhuanghao, "field 'llEndZhuanghao'", LinearLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveAmountDetailsFragment target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExplainShow = null;
    target.tvCode = null;
    target.tvName = null;
    target.tvPreNumber = null;
    target.tvLineEndZhuanghao = null;
    target.llEndZhuanghao = null;
    target.tv_right = null;
  }
}
