/*
 * Binds three views from an inflated layout onto StatisticsOilSignFragment's fields and clears
 * them again: the constructor looks each view up by id and assigns it, and unbind nulls the same
 * fields once, so the bound views can be released.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class StatisticsOilSignFragment_ViewBinding implements Unbinder {
  private StatisticsOilSignFragment target;

  @UiThread
  public StatisticsOilSignFragment_ViewBinding(StatisticsOilSignFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails fast when the id is absent or of another type, and the quoted
    // field name appears in that error message.
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    target.rlEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_end_zhuanghao, "field 'rlEndZhuanghao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsOilSignFragment target = this.target;
    // A second unbind call is rejected, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
    target.tvStartZhuanghao = null;
    target.rlEndZhuanghao = null;
  }
}
