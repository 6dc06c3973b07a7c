/*
 * Fills the five @BindView fields of MonthMachineDetailsFragment from a view tree and clears them
 * again on unbind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class MonthMachineDetailsFragment_ViewBinding implements Unbinder {
  private MonthMachineDetailsFragment target;

  @UiThread
  public MonthMachineDetailsFragment_ViewBinding(MonthMachineDetailsFragment target, View source) {
    this.target = target;

    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    target.llEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_end_zhuanghao, "field 'llEndZhuanghao'", LinearLayout.class);
    target.tvCreatorShow = Utils.findRequiredViewAsType(source, R.id.tv_creator_show, "field 'tvCreatorShow'", TextView.class);
    target.tvCreateTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_create_time_show, "field 'tvCreateTimeShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthMachineDetailsFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed views be collected while the fragment object
    // lives on.
    target.tvQingdanName = null;
    target.tvStartZhuanghao = null;
    target.llEndZhuanghao = null;
    target.tvCreatorShow = null;
    target.tvCreateTimeShow = null;
  }
}
