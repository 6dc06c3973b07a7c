/*
 * Connects the three annotated fields of EquipmentStatisticsDetailsFragment to views under the
 * given root, looking each one up by id and type, and sets them back to null on unbind.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class EquipmentStatisticsDetailsFragment_ViewBinding implements Unbinder {
  private EquipmentStatisticsDetailsFragment target;

  @UiThread
  public EquipmentStatisticsDetailsFragment_ViewBinding(EquipmentStatisticsDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, using the quoted field name in its message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentStatisticsDetailsFragment target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvSupplierShow = null;
    target.rl_confirm = null;
  }
}
