/*
 * Looks up the views that MachineWorkSignFragment needs in a root view by id and writes them into
 * its fields; unbind nulls the same fields. Every lookup is required, so a layout without one of
 * these ids makes the constructor throw. After one unbind the target is gone and a further call
 * throws.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class MachineWorkSignFragment_ViewBinding implements Unbinder {
  private MachineWorkSignFragment target;

  @UiThread
  public MachineWorkSignFragment_ViewBinding(MachineWorkSignFragment target, View source) {
    this.target = target;

    target.tvMachineSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_machine_supplier_show, "field 'tvMachineSupplierShow'", TextView.class);
    target.rlPro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rlPro'", RelativeLayout.class);
    target.tvLine8 = Utils.findRequiredViewAsType(source, R.id.tv_line8, "field 'tvLine8'", TextView.class);
    target.rlQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_qingdan_name, "field 'rlQingdanName'", RelativeLayout.class);
    target.tvLine9 = Utils.findRequiredViewAsType(source, R.id.tv_line9, "field 'tvLine9'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the null check and the clearing
    // act on the same fragment.
    MachineWorkSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the fragment keeps no view after
    // unbind.
    target.tvMachineSupplierShow = null;
    target.rlPro = null;
    target.tvLine8 = null;
    target.rlQingdanName = null;
    target.tvLine9 = null;
  }
}
