/*
 * Connects the annotated views of WorkAmountRecordDetailsFragment to its fields. The constructor
 * looks up each id under source and assigns the matching field. unbind sets those fields back to
 * null so the fragment stops holding its views. findRequiredViewAsType fails when an id is missing
 * from the layout or has the wrong view type.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class WorkAmountRecordDetailsFragment_ViewBinding implements Unbinder {
  private WorkAmountRecordDetailsFragment target;

  @UiThread
  public WorkAmountRecordDetailsFragment_ViewBinding(WorkAmountRecordDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a layout without one of these ids, or with a different view class,
    // fails here rather than leaving a null field.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", AlignTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AlignTextView.class);
    target.tvPreNumber = Utils.findRequiredViewAsType(source, R.id.tv_pre_number, "field 'tvPreNumber'", AlignTextView.class);
    target.llEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_end_zhuanghao, "field 'llEndZhuanghao'", LinearLayout.class);
    target.ll_start_zhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_start_zhuanghao, "field 'll_start_zhuanghao'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAmountRecordDetailsFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target; this keeps every binding to a
    // single unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvName = null;
    target.tvPreNumber = null;
    target.llEndZhuanghao = null;
    target.ll_start_zhuanghao = null;
    target.llBack = null;
  }
}
