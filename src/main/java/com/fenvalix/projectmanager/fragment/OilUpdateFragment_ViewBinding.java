/*
 * Binds the views of an OilUpdateFragment layout onto that fragment's fields, then clears them
 * again. The constructor looks each view up by resource id under the given source view and assigns
 * it, cast to the field's declared class. unbind nulls the same fields and drops the target
 * reference. A binding therefore supports exactly one unbind after construction.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class OilUpdateFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written; it becomes null in unbind, and that null is what marks
   * the bindings as cleared.
   */
  private OilUpdateFragment target;

  /**
   * Runs on the UI thread. Each lookup throws if its id is missing under source or the view is of
   * another class, and the quoted field name appears in that error.
   */
  @UiThread
  public OilUpdateFragment_ViewBinding(OilUpdateFragment target, View source) {
    this.target = target;

    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    // This id comes from the io.rong.imkit R class, unlike the other lookups, which use the app's
    // own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'etMaterialName'", EditText.class);
    target.tvTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_type_show, "field 'tvTypeShow'", TextView.class);
    // The class argument must match the view class in the layout, here the AlignTextView widget,
    // or the lookup fails.
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", AlignTextView.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.ivSupplier = Utils.findRequiredViewAsType(source, R.id.iv_supplier, "field 'ivSupplier'", ImageView.class);
    target.ivDeleteSupplier = Utils.findRequiredViewAsType(source, R.id.iv_delete_supplier, "field 'ivDeleteSupplier'", ImageView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", AlignTextView.class);
    target.tvMust4 = Utils.findRequiredViewAsType(source, R.id.tv_must4, "field 'tvMust4'", TextView.class);
    target.tvUnitShow = Utils.findRequiredViewAsType(source, R.id.tv_unit_show, "field 'tvUnitShow'", TextView.class);
    target.ivSelectSignType = Utils.findRequiredViewAsType(source, R.id.iv_select_sign_type, "field 'ivSelectSignType'", ImageView.class);
    target.tvMoudle = Utils.findRequiredViewAsType(source, R.id.tv_moudle, "field 'tvMoudle'", AlignTextView.class);
    target.etMoudle = Utils.findRequiredViewAsType(source, R.id.et_moudle, "field 'etMoudle'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AlignTextView.class);
    target.tvMust5 = Utils.findRequiredViewAsType(source, R.id.tv_must5, "field 'tvMust5'", TextView.class);
    // Both price inputs are bound as SecondEditText, so the layout must declare that widget for
    // et_price and et_inner_price.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", SecondEditText.class);
    target.tvInnerPrice = Utils.findRequiredViewAsType(source, R.id.tv_inner_price, "field 'tvInnerPrice'", AlignTextView.class);
    target.etInnerPrice = Utils.findRequiredViewAsType(source, R.id.et_inner_price, "field 'etInnerPrice'", SecondEditText.class);
    target.tvMaterialToDbProjectName = Utils.findRequiredViewAsType(source, R.id.tv_material_to_db_project_name, "field 'tvMaterialToDbProjectName'", AlignTextView.class);
    target.tvContractShow = Utils.findRequiredViewAsType(source, R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
    target.ivContract = Utils.findRequiredViewAsType(source, R.id.iv_contract, "field 'ivContract'", ImageView.class);
    target.ivNoQingdan = Utils.findRequiredViewAsType(source, R.id.iv_no_qingdan, "field 'ivNoQingdan'", ImageView.class);
  }

  /**
   * Call once, on the UI thread, when the fragment's view goes away.
   */
  @Override
  @CallSuper
  public void unbind() {
    OilUpdateFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be nulled after the shared reference is cleared.
    this.target = null;

    // This list must mirror the constructor, field for field. A field that is bound but not nulled
    // here keeps its view reachable after unbind.
    target.tvCancle = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etMaterialName = null;
    target.tvTypeShow = null;
    target.tvSupplier = null;
    target.tvSupplierShow = null;
    target.ivSupplier = null;
    target.ivDeleteSupplier = null;
    target.tvUnit = null;
    target.tvMust4 = null;
    target.tvUnitShow = null;
    target.ivSelectSignType = null;
    target.tvMoudle = null;
    target.etMoudle = null;
    target.tvPrice = null;
    target.tvMust5 = null;
    target.etPrice = null;
    target.tvInnerPrice = null;
    target.etInnerPrice = null;
    target.tvMaterialToDbProjectName = null;
    target.tvContractShow = null;
    target.ivContract = null;
    target.ivNoQingdan = null;
  }
}
