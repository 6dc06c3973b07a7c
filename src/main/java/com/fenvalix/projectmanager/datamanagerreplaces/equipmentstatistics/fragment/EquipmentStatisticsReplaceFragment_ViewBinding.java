/*
 * Connects the single tvQingdanName field of EquipmentStatisticsReplaceFragment to an
 * AlignTextView looked up by id under the given root, and sets it back to null on unbind.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class EquipmentStatisticsReplaceFragment_ViewBinding implements Unbinder {
  private EquipmentStatisticsReplaceFragment target;

  @UiThread
  public EquipmentStatisticsReplaceFragment_ViewBinding(EquipmentStatisticsReplaceFragment target, View source) {
    this.target = target;

    // The lookup throws if the view is absent or is not an AlignTextView.
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentStatisticsReplaceFragment target = this.target;
    // Calling unbind twice throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
  }
}
