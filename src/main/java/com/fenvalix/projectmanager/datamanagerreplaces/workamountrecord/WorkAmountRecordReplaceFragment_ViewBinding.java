/*
 * Connects the labels and the end-chainage row of WorkAmountRecordReplaceFragment to their fields.
 * It uses the same bind and unbind pattern as the details binding. Each lookup must find a view of
 * the declared type, and unbind releases the three fields once.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class WorkAmountRecordReplaceFragment_ViewBinding implements Unbinder {
  private WorkAmountRecordReplaceFragment target;

  @UiThread
  public WorkAmountRecordReplaceFragment_ViewBinding(WorkAmountRecordReplaceFragment target,
      View source) {
    this.target = target;

    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    // The end-chainage container is a RelativeLayout here, while the details screen binds a
    // LinearLayout, so each layout must match its own binding.
    target.rlEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_end_zhuanghao, "field 'rlEndZhuanghao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAmountRecordReplaceFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind is detected even if nulling the
    // fields were interrupted.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
    target.tvStartZhuanghao = null;
    target.rlEndZhuanghao = null;
  }
}
