/*
 * Assigns the nine views ScenceConsumptionFragment uses from a root view and nulls them again in
 * unbind. Construction throws if any required id is missing or has the wrong view type.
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

public class ScenceConsumptionFragment_ViewBinding implements Unbinder {
  private ScenceConsumptionFragment target;

  @UiThread
  public ScenceConsumptionFragment_ViewBinding(ScenceConsumptionFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id comes from the io.rong.imkit R class imported at the top, while the other eight
    // ids use the app's R class by full name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llMaterialXh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_material_xh, "field 'llMaterialXh'", LinearLayout.class);
    target.llMaterialDb = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_material_db, "field 'llMaterialDb'", LinearLayout.class);
    target.llOilXh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_oil_xh, "field 'llOilXh'", LinearLayout.class);
    target.llOilDb = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_oil_db, "field 'llOilDb'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenceConsumptionFragment target = this.target;
    // A second unbind call throws, because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With all nine fields back to null, any use of them after unbind fails with a
    // NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llMaterialXh = null;
    target.llMaterialDb = null;
    target.llOilXh = null;
    target.llOilDb = null;
    target.ll = null;
  }
}
