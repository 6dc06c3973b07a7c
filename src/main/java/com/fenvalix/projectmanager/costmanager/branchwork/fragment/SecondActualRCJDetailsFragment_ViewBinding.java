/*
 * Looks up the eighteen views of SecondActualRCJDetailsFragment in the root view passed in,
 * assigns them to the fragment's package-visible fields, and releases them in unbind. Each lookup
 * carries a description naming its field, so a missing or wrongly typed view fails with a message
 * that points at that field. The constructor must run on the UI thread with the fragment's
 * inflated layout as source.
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

public class SecondActualRCJDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null marks the binding as already released.
   */
  private SecondActualRCJDetailsFragment target;

  @UiThread
  public SecondActualRCJDetailsFragment_ViewBinding(SecondActualRCJDetailsFragment target,
      View source) {
    // Stored before the lookups so unbind later clears the same fragment that was filled here.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the io.rong.imkit R class while every other id here comes from
    // the app's own R. Both must name a view present in the layout passed as source.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // The twelve detail text views from here on are each written by getDetails in the fragment. A
    // failed lookup throws here, during binding, rather than later when the details arrive.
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
    // The scroll view and print button are required lookups too, even though the fragment only
    // hides the button.
    target.sv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sv, "field 'sv'", ScrollView.class);
    target.btnSurePrinter = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondActualRCJDetailsFragment target = this.target;
    // Guards against a double unbind: the first call clears target, and a second finds null and
    // throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the fragment drops its references to views it no
    // longer owns. Any later use of these fields fails at once with a null pointer.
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
