/*
 * Fills the listed view fields of MachineOffWorkSignFragment from a root view by id, and clears
 * them again in unbind. The constructor must run after the layout is inflated, because each
 * required lookup fails when its id is missing. Unbind works once; after that, target is null and
 * a second call throws.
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

public class MachineOffWorkSignFragment_ViewBinding implements Unbinder {
  private MachineOffWorkSignFragment target;

  @UiThread
  public MachineOffWorkSignFragment_ViewBinding(MachineOffWorkSignFragment target, View source) {
    this.target = target;

    target.tvMachineSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_machine_supplier_show, "field 'tvMachineSupplierShow'", TextView.class);
    target.rlPro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rlPro'", RelativeLayout.class);
    target.tvLine10 = Utils.findRequiredViewAsType(source, R.id.tv_line10, "field 'tvLine10'", TextView.class);
    target.rlQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_qingdan_name, "field 'rlQingdanName'", RelativeLayout.class);
    target.tvLine11 = Utils.findRequiredViewAsType(source, R.id.tv_line11, "field 'tvLine11'", TextView.class);
    target.tvLine12 = Utils.findRequiredViewAsType(source, R.id.tv_line12, "field 'tvLine12'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target before clearing it, so the fields are nulled on the fragment that was bound.
    MachineOffWorkSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every reference taken in the constructor, one for one, so no view outlives the
    // unbind.
    target.tvMachineSupplierShow = null;
    target.rlPro = null;
    target.tvLine10 = null;
    target.rlQingdanName = null;
    target.tvLine11 = null;
    target.tvLine12 = null;
  }
}
