/*
 * Binds three views of a WorkDayRecordReplaceFragment's layout to its fields in the constructor
 * and clears them in unbind. It follows the same order as the details binding: construct first,
 * then unbind at most once.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class WorkDayRecordReplaceFragment_ViewBinding implements Unbinder {
  private WorkDayRecordReplaceFragment target;

  @UiThread
  public WorkDayRecordReplaceFragment_ViewBinding(WorkDayRecordReplaceFragment target,
                                                  View source) {
    this.target = target;

    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    // The details binding uses a LinearLayout under ll_end_zhuanghao, but this field is a
    // RelativeLayout under rl_end_zhuanghao. The layout must declare this view with that type, or
    // the lookup throws.
    target.rlEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_end_zhuanghao, "field 'rlEndZhuanghao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDayRecordReplaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
    target.tvStartZhuanghao = null;
    target.rlEndZhuanghao = null;
  }
}
