/*
 * Binds every @BindView field of NewAddMaterialFragment to its view and later clears them. The
 * constructor looks each id up in the source view and assigns the typed result to the fragment's
 * field. Utils.findRequiredViewAsType throws when an id is missing or the view has the wrong
 * class, with the quoted field name in the message. unbind nulls all the same fields and drops the
 * target, so the fragment keeps no view references after its view is destroyed. A second unbind
 * throws IllegalStateException.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class NewAddMaterialFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is caught.
   */
  private NewAddMaterialFragment target;

  @UiThread
  public NewAddMaterialFragment_ViewBinding(NewAddMaterialFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The unqualified R here is the one imported from io.rong.imkit, matching the fragment's
    // annotation on tvTitle; every other id uses the app's own R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etMaterialName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_material_name, "field 'etMaterialName'", EditText.class);
    target.etType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_type, "field 'etType'", EditText.class);
    target.tvStarSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_supplier, "field 'tvStarSupplier'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.llSelectSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_supplier, "field 'llSelectSupplier'", LinearLayout.class);
    target.tvStarUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_unit, "field 'tvStarUnit'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUnitShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit_show, "field 'tvUnitShow'", TextView.class);
    target.llSelectUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_unit, "field 'llSelectUnit'", LinearLayout.class);
    target.etGuige = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_guige, "field 'etGuige'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_price, "field 'etPrice'", SecondEditText.class);
    target.tvContractShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
    target.ivDelectContract = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delect_contract, "field 'ivDelectContract'", ImageView.class);
    target.llSelectContract = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_contract, "field 'llSelectContract'", LinearLayout.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_create, "field 'llCreate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddMaterialFragment target = this.target;
    // Fails fast if unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is cleared here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etMaterialName = null;
    target.etType = null;
    target.tvStarSupplier = null;
    target.tvSupplier = null;
    target.tvSupplierShow = null;
    target.llSelectSupplier = null;
    target.tvStarUnit = null;
    target.tvUnit = null;
    target.tvUnitShow = null;
    target.llSelectUnit = null;
    target.etGuige = null;
    target.etPrice = null;
    target.tvContractShow = null;
    target.ivDelectContract = null;
    target.llSelectContract = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.tvUpdateMan = null;
    target.tvUpdateTime = null;
    target.llCreate = null;
  }
}
