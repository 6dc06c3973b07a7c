/*
 * Connects the @BindView fields of NewMaterialDetailsFragment to views in an inflated layout and
 * clears them again. ButterKnife.bind in the fragment's onCreateView reaches this class, whose
 * constructor looks up each of the twenty views under source by id and writes it straight into the
 * fragment's package-visible fields. unbind, called from onDestroyView, nulls the same fields. One
 * instance serves exactly one target, and unbind may run only once.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * The bound fragment is held until unbind; a null target marks a binding already cleared.
 */
public class NewMaterialDetailsFragment_ViewBinding implements Unbinder {
  private NewMaterialDetailsFragment target;

  /**
   * Each Utils.findRequiredViewAsType lookup throws IllegalStateException naming the field when
   * the id is absent from source or the view has another type, so a layout change that drops or
   * retypes a view fails here at bind time rather than at first use.
   */
  @UiThread
  public NewMaterialDetailsFragment_ViewBinding(NewMaterialDetailsFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvMaterialNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_material_name_show, "field 'tvMaterialNameShow'", TextView.class);
    target.tvMaterialTypeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_material_type_show, "field 'tvMaterialTypeShow'", TextView.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.tvUnitShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit_show, "field 'tvUnitShow'", TextView.class);
    target.tvGuigeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_guige_show, "field 'tvGuigeShow'", TextView.class);
    target.tvPriceShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_price_show, "field 'tvPriceShow'", TextView.class);
    target.tvContractShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    target.btnPrinter = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_printer, "field 'btnPrinter'", Button.class);
    target.tvCodeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code_show, "field 'tvCodeShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMaterialDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree, so the
    // fragment's view fields are null until the next bind.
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
  }
}
