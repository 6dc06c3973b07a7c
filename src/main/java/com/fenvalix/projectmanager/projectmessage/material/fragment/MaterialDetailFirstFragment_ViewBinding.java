/*
 * Finds each view of a material detail layout inside a source view and stores it in the matching
 * field of a MaterialDetailFirstFragment, then sets those fields back to null in unbind. The
 * constructor runs on the UI thread once the layout has been inflated. unbind also drops the held
 * target, so it can run only once per binding.
 */
package com.fenvalix.projectmanager.projectmessage.material.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class MaterialDetailFirstFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until the first unbind; null afterwards marks the binding
   * as cleared.
   */
  private MaterialDetailFirstFragment target;

  @UiThread
  public MaterialDetailFirstFragment_ViewBinding(MaterialDetailFirstFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from source or
    // the view is not of the given class, so a layout lacking any of these ids fails here at bind
    // time and not later on first use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id is taken from the io.rong.imkit R class, not the app's own R, so the view is
    // looked up by that library's resource id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvMaterialNameShow = Utils.findRequiredViewAsType(source, R.id.tv_material_name_show, "field 'tvMaterialNameShow'", TextView.class);
    target.tvMaterialTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_material_type_show, "field 'tvMaterialTypeShow'", TextView.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.tvUnitShow = Utils.findRequiredViewAsType(source, R.id.tv_unit_show, "field 'tvUnitShow'", TextView.class);
    target.tvGuigeShow = Utils.findRequiredViewAsType(source, R.id.tv_guige_show, "field 'tvGuigeShow'", TextView.class);
    target.tvPriceShow = Utils.findRequiredViewAsType(source, R.id.tv_price_show, "field 'tvPriceShow'", TextView.class);
    target.tvContractShow = Utils.findRequiredViewAsType(source, R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    target.btnPrinter = Utils.findRequiredViewAsType(source, R.id.btn_printer, "field 'btnPrinter'", Button.class);
    target.tvCodeShow = Utils.findRequiredViewAsType(source, R.id.tv_code_show, "field 'tvCodeShow'", TextView.class);
    // The target field must accept a RecyclerView, because the view found under rv_second is cast
    // to that class.
    target.mRvSecond = Utils.findRequiredViewAsType(source, R.id.rv_second, "field 'mRvSecond'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailFirstFragment target = this.target;
    // A second unbind, or an unbind after a failed clear, finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first means any later call reaches the throw above,
    // even though the fragment's fields are cleared below.
    this.target = null;

    // Nulling every field drops the fragment's references to views of a destroyed layout, so the
    // fragment object can outlive its view without keeping those views alive.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvMaterialNameShow = null;
    target.tvMaterialTypeShow = null;
    target.tvSupplierShow = null;
    target.tvUnitShow = null;
    target.tvGuigeShow = null;
    target.tvPriceShow = null;
    target.tvContractShow = null;
    target.ivAddPicture = null;
    target.llPicture = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.tvUpdateMan = null;
    target.tvUpdateTime = null;
    target.llCreate = null;
    target.btnPrinter = null;
    target.tvCodeShow = null;
    target.mRvSecond = null;
  }
}
