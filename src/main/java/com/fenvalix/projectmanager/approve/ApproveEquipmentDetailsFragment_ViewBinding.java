/*
 * Looks up six views by resource id in an inflated root and stores them into fields of an
 * ApproveEquipmentDetailsFragment, then nulls those fields again on unbind. The root must contain
 * every id before the constructor runs, and unbind works once per binding because the target
 * reference it checks is cleared on the first call.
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

public class ApproveEquipmentDetailsFragment_ViewBinding implements Unbinder {
  private ApproveEquipmentDetailsFragment target;

  @UiThread
  public ApproveEquipmentDetailsFragment_ViewBinding(ApproveEquipmentDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.tvExplainShow = Utils.findRequiredViewAsType(source, R.id.tv_explain_show, "field 'tvExplainShow'", TextView.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", AlignTextView.class);
    target.tvPreNumber = Utils.findRequiredViewAsType(source, R.id.tv_pre_number, "field 'tvPreNumber'", AlignTextView.class);
    target.llEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_end_zhuanghao, "field 'llEndZhuanghao'", LinearLayout.class);
    target.tvLineEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_end_zhuanghao, "field 'tvLineEndZhuanghao'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveEquipmentDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind() stops at the null check above
    // and never touches the fragment again.
    this.target = null;

    target.tvExplainShow = null;
    target.tvListName = null;
    target.tvPreNumber = null;
    target.llEndZhuanghao = null;
    target.tvLineEndZhuanghao = null;
    target.tv_right = null;
  }
}
