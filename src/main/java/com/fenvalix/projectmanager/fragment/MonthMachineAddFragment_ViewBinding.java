/*
 * Assigns the six @BindView fields of MonthMachineAddFragment from a view tree and clears them
 * again on unbind. The constructor looks each id up with Utils.findRequiredViewAsType, which fails
 * when a view is missing or of another type, and keeps the target so unbind can null the same
 * fields.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class MonthMachineAddFragment_ViewBinding implements Unbinder {
  private MonthMachineAddFragment target;

  @UiThread
  public MonthMachineAddFragment_ViewBinding(MonthMachineAddFragment target, View source) {
    this.target = target;

    target.ivDelectEndTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_end_time, "field 'ivDelectEndTime'", ImageView.class);
    target.ivDelectStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.iv_delect_start_zhuanghao, "field 'ivDelectStartZhuanghao'", ImageView.class);
    target.ivDelectEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.iv_delect_end_zhuanghao, "field 'ivDelectEndZhuanghao'", ImageView.class);
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    target.rlEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_end_zhuanghao, "field 'rlEndZhuanghao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthMachineAddFragment target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first leaves the fields below to be nulled through the local copy.
    this.target = null;

    target.ivDelectEndTime = null;
    target.ivDelectStartZhuanghao = null;
    target.ivDelectEndZhuanghao = null;
    target.tvQingdanName = null;
    target.tvStartZhuanghao = null;
    target.rlEndZhuanghao = null;
  }
}
