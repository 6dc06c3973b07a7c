/*
 * Looks up each view RepertoryConsumptionFragment needs from a root view and assigns it to the
 * fragment's package-visible fields, then nulls all eleven in unbind. The constructor fails fast:
 * a missing id or a view of the wrong type throws before the fragment can use it.
 */
package com.fenvalix.projectmanager.consumption;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class RepertoryConsumptionFragment_ViewBinding implements Unbinder {
  private RepertoryConsumptionFragment target;

  @UiThread
  public RepertoryConsumptionFragment_ViewBinding(RepertoryConsumptionFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the R class imported from io.rong.imkit, while every other id
    // here uses the app's own R class by full name. The lookup succeeds only if that id matches
    // the view in the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llMaterialOut = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_material_out, "field 'llMaterialOut'", LinearLayout.class);
    target.llMaterialIn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_material_in, "field 'llMaterialIn'", LinearLayout.class);
    target.llMaterialDb = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_material_db, "field 'llMaterialDb'", LinearLayout.class);
    target.llMateriaTk = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_materia_tk, "field 'llMateriaTk'", LinearLayout.class);
    target.llOilOut = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_oil_out, "field 'llOilOut'", LinearLayout.class);
    target.llOilIn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_oil_in, "field 'llOilIn'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepertoryConsumptionFragment target = this.target;
    // The target is read and cleared before the fields are nulled, so a repeated unbind throws
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, any use of these fields by the fragment fails with a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llMaterialOut = null;
    target.llMaterialIn = null;
    target.llMaterialDb = null;
    target.llMateriaTk = null;
    target.llOilOut = null;
    target.llOilIn = null;
    target.ll = null;
  }
}
