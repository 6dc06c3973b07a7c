/*
 * Wires the seven @BindView fields of ApproveOilDetailsFragment and clears them again. The
 * constructor looks up each id in the source view and casts it, failing with the quoted field
 * description if the view is missing or of the wrong type. unbind nulls the same fields.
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

public class ApproveOilDetailsFragment_ViewBinding implements Unbinder {
  private ApproveOilDetailsFragment target;

  @UiThread
  public ApproveOilDetailsFragment_ViewBinding(ApproveOilDetailsFragment target, View source) {
    this.target = target;

    target.tvExplainShow = Utils.findRequiredViewAsType(source, R.id.tv_explain_show, "field 'tvExplainShow'", TextView.class);
    target.llStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_start_zhuanghao, "field 'llStartZhuanghao'", LinearLayout.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", AlignTextView.class);
    target.tvPreNumber = Utils.findRequiredViewAsType(source, R.id.tv_pre_number, "field 'tvPreNumber'", AlignTextView.class);
    target.tvDbListName = Utils.findRequiredViewAsType(source, R.id.tv_db_list_name, "field 'tvDbListName'", AlignTextView.class);
    target.tvDbPreNumber = Utils.findRequiredViewAsType(source, R.id.tv_db_pre_number, "field 'tvDbPreNumber'", AlignTextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveOilDetailsFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the binding no longer holds the fragment after unbinding.
    this.target = null;

    target.tvExplainShow = null;
    target.llStartZhuanghao = null;
    target.tvListName = null;
    target.tvPreNumber = null;
    target.tvDbListName = null;
    target.tvDbPreNumber = null;
    target.tv_right = null;
  }
}
