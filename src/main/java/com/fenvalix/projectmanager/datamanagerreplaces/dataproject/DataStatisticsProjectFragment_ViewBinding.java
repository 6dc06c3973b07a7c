/*
 * Connects DataStatisticsProjectFragment's annotated view fields to the views in an inflated
 * layout and clears them again. The constructor finds each view in the source view by id and
 * checks its type. unbind then drops those references so the fragment no longer holds the views.
 * The two calls are meant to run once each, in that order; a second unbind throws.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.dataproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * One instance serves one fragment and one view tree; implementing Unbinder lets the caller
 * release the bindings without knowing the field list.
 */
public class DataStatisticsProjectFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private DataStatisticsProjectFragment target;

  /**
   * Must run on the UI thread after inflation. source is the root view that every lookup searches.
   */
  @UiThread
  public DataStatisticsProjectFragment_ViewBinding(DataStatisticsProjectFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class; the quoted
    // field name goes into that error so a layout mismatch names the field at fault.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, R.id.iv_select_project_name, "field 'ivSelectProjectName'", ImageView.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, R.id.rl_project_name, "field 'rlProjectName'", RelativeLayout.class);
    target.fragmentHomePageOneRtn1 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn1, "field 'fragmentHomePageOneRtn1'", RadioButton.class);
    target.fragmentHomePageOneRtn2 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn2, "field 'fragmentHomePageOneRtn2'", RadioButton.class);
    target.fragmentHomePageOneRtn3 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn3, "field 'fragmentHomePageOneRtn3'", RadioButton.class);
    target.fragmentHomePageOneRtn4 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn4, "field 'fragmentHomePageOneRtn4'", RadioButton.class);
    target.fragmentHomePageOneRtn5 = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rtn5, "field 'fragmentHomePageOneRtn5'", RadioButton.class);
    target.fragmentHomePageOneRg = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_rg, "field 'fragmentHomePageOneRg'", RadioGroup.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvDirectFees = Utils.findRequiredViewAsType(source, R.id.tv_direct_fees, "field 'tvDirectFees'", TextView.class);
    target.tvLabourFees = Utils.findRequiredViewAsType(source, R.id.tv_labour_fees, "field 'tvLabourFees'", TextView.class);
    target.tvProfessionBargainFees = Utils.findRequiredViewAsType(source, R.id.tv_profession_bargain_fees, "field 'tvProfessionBargainFees'", TextView.class);
    target.tvMaterialFees = Utils.findRequiredViewAsType(source, R.id.tv_material_fees, "field 'tvMaterialFees'", TextView.class);
    target.tvLabourBargainFees = Utils.findRequiredViewAsType(source, R.id.tv_labour_bargain_fees, "field 'tvLabourBargainFees'", TextView.class);
    target.tvMachineFees = Utils.findRequiredViewAsType(source, R.id.tv_machine_fees, "field 'tvMachineFees'", TextView.class);
    target.tvMeasuresBillFees = Utils.findRequiredViewAsType(source, R.id.tv_measures_bill_fees, "field 'tvMeasuresBillFees'", TextView.class);
    target.tvMeasuresFees = Utils.findRequiredViewAsType(source, R.id.tv_measures_fees, "field 'tvMeasuresFees'", TextView.class);
    // This field keeps its underscore name, so the error text for it matches that name.
    target.tv_manage_fees = Utils.findRequiredViewAsType(source, R.id.tv_manage_fees, "field 'tv_manage_fees'", TextView.class);
    target.tvUnitpriceMeasuresFees = Utils.findRequiredViewAsType(source, R.id.tv_unitprice_measures_fees, "field 'tvUnitpriceMeasuresFees'", TextView.class);
    target.tvTotalpriceMeasuresFees = Utils.findRequiredViewAsType(source, R.id.tv_totalprice_measures_fees, "field 'tvTotalpriceMeasuresFees'", TextView.class);
    target.tvOtherItemFees = Utils.findRequiredViewAsType(source, R.id.tv_other_item_fees, "field 'tvOtherItemFees'", TextView.class);
    target.tvManagerFees = Utils.findRequiredViewAsType(source, R.id.tv_manager_fees, "field 'tvManagerFees'", TextView.class);
    target.tvFees = Utils.findRequiredViewAsType(source, R.id.tv_fees, "field 'tvFees'", TextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    // All fields are set before the constructor returns, so the fragment can use any of them once
    // binding is done.
    target.tvProjectFees = Utils.findRequiredViewAsType(source, R.id.tv_project_fees, "field 'tvProjectFees'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    DataStatisticsProjectFragment target = this.target;
    // Reading target into a local and checking it first makes a second call fail with a clear
    // message instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled, so a repeat call is rejected
    // even if clearing stops part way.
    this.target = null;

    // Each field is set to null so the fragment stops referencing views from the old layout; using
    // a field after this sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProjectName = null;
    target.tvProjectNameShow = null;
    target.ivSelectProjectName = null;
    target.rlProjectName = null;
    target.fragmentHomePageOneRtn1 = null;
    target.fragmentHomePageOneRtn2 = null;
    target.fragmentHomePageOneRtn3 = null;
    target.fragmentHomePageOneRtn4 = null;
    target.fragmentHomePageOneRtn5 = null;
    target.fragmentHomePageOneRg = null;
    target.tvStartTime = null;
    target.tvDirectFees = null;
    target.tvLabourFees = null;
    target.tvProfessionBargainFees = null;
    target.tvMaterialFees = null;
    target.tvLabourBargainFees = null;
    target.tvMachineFees = null;
    target.tvMeasuresBillFees = null;
    target.tvMeasuresFees = null;
    target.tv_manage_fees = null;
    target.tvUnitpriceMeasuresFees = null;
    target.tvTotalpriceMeasuresFees = null;
    target.tvOtherItemFees = null;
    target.tvManagerFees = null;
    target.tvFees = null;
    target.tvTax = null;
    target.tvProjectFees = null;
  }
}
