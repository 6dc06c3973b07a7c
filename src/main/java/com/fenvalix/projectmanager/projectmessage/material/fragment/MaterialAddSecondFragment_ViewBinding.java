/*
 * Connects the views of a MaterialAddSecondFragment layout to that fragment's fields, and later
 * clears them. The constructor looks up each id inside the given root view and assigns the typed
 * view to the matching field of target. unbind reverses this, nulling every field and dropping the
 * target reference. The constructor must run before unbind, and unbind may run only once per
 * binding.
 */
package com.fenvalix.projectmanager.projectmessage.material.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class MaterialAddSecondFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set in the constructor and nulled by unbind, which
   * uses that null to tell that the bindings are already cleared.
   */
  private MaterialAddSecondFragment target;

  @UiThread
  public MaterialAddSecondFragment_ViewBinding(MaterialAddSecondFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id comes from the io.rong.imkit R class imported above, while every other id here
    // is written with the app's own R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etMaterialName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_material_name, "field 'etMaterialName'", EditText.class);
    target.tvTypeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_type_show, "field 'tvTypeShow'", TextView.class);
    target.llSelectType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
    target.tvStarSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_supplier, "field 'tvStarSupplier'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.llSelectSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_supplier, "field 'llSelectSupplier'", LinearLayout.class);
    target.tvStarUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_unit, "field 'tvStarUnit'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUnitShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit_show, "field 'tvUnitShow'", TextView.class);
    target.llSelectUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_unit, "field 'llSelectUnit'", LinearLayout.class);
    target.etGuige = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_guige, "field 'etGuige'", EditText.class);
    // The price view must be a SecondEditText, the project's own widget, not just any EditText, or
    // the type check throws.
    target.etPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_price, "field 'etPrice'", SecondEditText.class);
    target.tvContractShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
    target.ivDelectContract = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delect_contract, "field 'ivDelectContract'", ImageView.class);
    target.llSelectContract = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_contract, "field 'llSelectContract'", LinearLayout.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    // Here the field names differ from the ids: mRv maps to rv and mLlSecond to ll_second.
    // Renaming one side needs the other checked.
    target.mRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlSecond = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_second, "field 'mLlSecond'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local and nulls the field before clearing any views. A second unbind
    // call then sees null and throws instead of clearing twice.
    MaterialAddSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the views be freed while the fragment itself lives on. Fragment
    // code that touches these fields after unbind gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etMaterialName = null;
    target.tvTypeShow = null;
    target.llSelectType = null;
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
    target.mRv = null;
    target.mLlSecond = null;
  }
}
