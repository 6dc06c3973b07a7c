/*
 * Binds the single tvQingdanName field of StatisticsMaterialSignFragment to an AlignTextView in
 * the root view and clears it on unbind.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class StatisticsMaterialSignFragment_ViewBinding implements Unbinder {
  private StatisticsMaterialSignFragment target;

  @UiThread
  public StatisticsMaterialSignFragment_ViewBinding(StatisticsMaterialSignFragment target,
      View source) {
    this.target = target;

    // Throws if tv_qingdan_name is absent from source or is not an AlignTextView.
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsMaterialSignFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
  }
}
