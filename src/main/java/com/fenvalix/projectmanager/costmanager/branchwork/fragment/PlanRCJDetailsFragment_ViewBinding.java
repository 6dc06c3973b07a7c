/*
 * Binds every @BindView field of PlanRCJDetailsFragment to views inside the fragment_bid_details
 * root, and clears them again. PlanRCJDetailsFragment.onCreateView calls ButterKnife.bind(this,
 * rootView), which finds this class by its name and runs the two-argument constructor on the UI
 * thread. The constructor stores one typed view per field. unbind releases the fragment and nulls
 * every field. After that, the fragment's code must not touch those fields until it is bound
 * again.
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

public class PlanRCJDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is cleared first in unbind, so a repeated call trips the guard.
   */
  private PlanRCJDetailsFragment target;

  @UiThread
  public PlanRCJDetailsFragment_ViewBinding(PlanRCJDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field in the message, if the id is
    // missing from source or the view has another class. All 21 ids must therefore exist in the
    // layout, including the estimated-cost rows and the printer button that the fragment later
    // hides.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Only tv_title resolves through io.rong.imkit.R, the R imported here; the other ids are
    // qualified with the app's own R class.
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
    // Bound even though the fragment sets it GONE in init, because setListeners still attaches a
    // click listener to it.
    target.btnSurePrinter = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
    target.llEstimatedCost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_estimated_cost, "field 'llEstimatedCost'", LinearLayout.class);
    target.llEstimatedCostAll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_estimated_cost_all, "field 'llEstimatedCostAll'", LinearLayout.class);
    target.llComputationalExpressions = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_computational_expressions, "field 'llComputationalExpressions'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled, so the
    // binding no longer holds the fragment once unbind returns.
    PlanRCJDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, a late presenter callback into getDetails would throw
    // NullPointerException on the first setText.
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
  }
}
