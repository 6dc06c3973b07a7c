/*
 * Binds the single tvQingdanName field of WorkDayStatisticsReplaceFragment from the source view
 * and sets it to null on unbind, which may run only once.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class WorkDayStatisticsReplaceFragment_ViewBinding implements Unbinder {
  private WorkDayStatisticsReplaceFragment target;

  @UiThread
  public WorkDayStatisticsReplaceFragment_ViewBinding(WorkDayStatisticsReplaceFragment target,
      View source) {
    this.target = target;

    // The source must contain id tv_qingdan_name as an AlignTextView, otherwise binding throws and
    // names the field.
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDayStatisticsReplaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
  }
}
