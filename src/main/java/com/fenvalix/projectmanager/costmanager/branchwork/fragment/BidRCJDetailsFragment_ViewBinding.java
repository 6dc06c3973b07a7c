/*
 * Binds eighteen views from an inflated root to the fields of a BidRCJDetailsFragment, and
 * releases them in unbind. Every lookup is required, so the layout must hold each of these ids
 * with a matching view type, or construction throws. Construction runs on the UI thread. unbind
 * works only once, because it nulls the target first and a second call throws.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BidRCJDetailsFragment_ViewBinding implements Unbinder {
  private BidRCJDetailsFragment target;

  @UiThread
  public BidRCJDetailsFragment_ViewBinding(BidRCJDetailsFragment target, View source) {
    // Stored so that unbind can clear the same object's fields and detect a repeated call.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title comes from the imported R class, while the other ids use the app's own R class, so
    // that id must exist in the resources that class covers.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // The error message names the field, so a missing or retyped view in the layout can be traced
    // to the field that failed to bind.
    target.tvGongrenNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_gongren_name_show, "field 'tvGongrenNameShow'", TextView.class);
    target.tvCodeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code_show, "field 'tvCodeShow'", TextView.class);
    target.tvSexShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sex_show, "field 'tvSexShow'", TextView.class);
    target.tvIdCardShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_id_card_show, "field 'tvIdCardShow'", TextView.class);
    target.tvWorkTypeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_work_type_show, "field 'tvWorkTypeShow'", TextView.class);
    target.tvSignTypeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_type_show, "field 'tvSignTypeShow'", TextView.class);
    target.tvDaySalayShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_day_salay_show, "field 'tvDaySalayShow'", TextView.class);
    target.tvSignQuantitiesShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_quantities_show, "field 'tvSignQuantitiesShow'", TextView.class);
    target.tvTotalMoneyShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_total_money_show, "field 'tvTotalMoneyShow'", TextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.tvOilDeviceShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_oil_device_show, "field 'tvOilDeviceShow'", TextView.class);
    target.tvComputationalExpressionsShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_computational_expressions_show, "field 'tvComputationalExpressionsShow'", TextView.class);
    // Views that are not text are checked against their own types, a ScrollView here and a Button
    // next. Any other view type at these ids makes binding fail.
    target.sv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sv, "field 'sv'", ScrollView.class);
    target.btnSurePrinter = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so that the field can be cleared before the views are released.
    BidRCJDetailsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the eighteen bound fields, so the fragment stops holding the old view tree
    // once unbind is called.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvGongrenNameShow = null;
    target.tvCodeShow = null;
    target.tvSexShow = null;
    target.tvIdCardShow = null;
    target.tvWorkTypeShow = null;
    target.tvSignTypeShow = null;
    target.tvDaySalayShow = null;
    target.tvSignQuantitiesShow = null;
    target.tvTotalMoneyShow = null;
    target.tvProjectNameShow = null;
    target.tvOilDeviceShow = null;
    target.tvComputationalExpressionsShow = null;
    target.sv = null;
    target.btnSurePrinter = null;
  }
}
