/*
 * Butter Knife binding for the fragment's bill name view. The constructor looks up tv_qingdan_name
 * in source and stores it in tvQingdanName, throwing if the view is missing or is not an
 * AlignTextView.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class WorkAmountStatisticsReplaceFragment_ViewBinding implements Unbinder {
  private WorkAmountStatisticsReplaceFragment target;

  @UiThread
  public WorkAmountStatisticsReplaceFragment_ViewBinding(WorkAmountStatisticsReplaceFragment target, View source) {
    this.target = target;

    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAmountStatisticsReplaceFragment target = this.target;
    // Bindings clear only once: unbind drops the target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
  }
}
