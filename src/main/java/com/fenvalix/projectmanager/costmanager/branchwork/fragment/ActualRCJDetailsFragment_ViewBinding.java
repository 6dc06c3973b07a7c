/*
 * Connects ActualRCJDetailsFragment's view fields to the views of its layout, and disconnects them
 * again. The constructor looks up each view by id in the source view and assigns it to the
 * matching field of the target. unbind later sets each of those fields to null, so the fragment no
 * longer holds the views.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ActualRCJDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private ActualRCJDetailsFragment target;

  @UiThread
  public ActualRCJDetailsFragment_ViewBinding(ActualRCJDetailsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or a view of another type, throws an error, and the
    // quoted field description names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the imported R class, while every other id here uses the app's
    // R written out in full, matching the id on the fragment's field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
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
    target.sv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sv, "field 'sv'", ScrollView.class);
    // init hides this button, but it must still exist in the layout because the lookup is
    // required.
    target.btnSurePrinter = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
    target.llEstimatedCost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_estimated_cost, "field 'llEstimatedCost'", LinearLayout.class);
    target.llEstimatedCostAll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_estimated_cost_all, "field 'llEstimatedCostAll'", LinearLayout.class);
    target.llComputationalExpressions = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_computational_expressions, "field 'llComputationalExpressions'", LinearLayout.class);
    // The four ll rows are bound here so that init can hide them.
    target.ll1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll3, "field 'll3'", LinearLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll4, "field 'll4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActualRCJDetailsFragment target = this.target;
    // A second call finds target null and throws, so unbind does its work at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this instance also drops its own reference to the fragment.
    this.target = null;

    // Sets to null the same fields the constructor filled, so the fragment no longer refers to
    // views of a destroyed layout; any use of a field after this gets null.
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
    target.llEstimatedCost = null;
    target.llEstimatedCostAll = null;
    target.llComputationalExpressions = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
  }
}
