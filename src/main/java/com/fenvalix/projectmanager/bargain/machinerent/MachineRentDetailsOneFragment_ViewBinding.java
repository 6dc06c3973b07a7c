/*
 * Binds MachineRentDetailsOneFragment's annotated fields to views in an inflated layout. The
 * constructor looks up each id in the source view and stores the result in the matching field of
 * the target. unbind sets those same fields back to null. The binding has to be created before the
 * fragment touches its views, and unbind may run only once per binding.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class MachineRentDetailsOneFragment_ViewBinding implements Unbinder {
  /**
   * Tells unbind which fragment to clear; it is set to null there so that a second unbind can be
   * detected.
   */
  private MachineRentDetailsOneFragment target;

  /**
   * Must run on the main thread because it reads views from the inflated hierarchy.
   */
  @UiThread
  public MachineRentDetailsOneFragment_ViewBinding(MachineRentDetailsOneFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException if the id is missing from the layout
    // or the view has another class; the quoted field name is put into that message.
    target.bargainNumber = Utils.findRequiredViewAsType(source, R.id.bargain_number, "field 'bargainNumber'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.partya = Utils.findRequiredViewAsType(source, R.id.partya, "field 'partya'", TextView.class);
    target.partyb = Utils.findRequiredViewAsType(source, R.id.partyb, "field 'partyb'", TextView.class);
    target.signedDate = Utils.findRequiredViewAsType(source, R.id.signed_date, "field 'signedDate'", TextView.class);
    target.signedPlace = Utils.findRequiredViewAsType(source, R.id.signed_place, "field 'signedPlace'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.totalDays = Utils.findRequiredViewAsType(source, R.id.total_days, "field 'totalDays'", TextView.class);
    target.epcName = Utils.findRequiredViewAsType(source, R.id.epc_name, "field 'epcName'", TextView.class);
    target.constructionSite = Utils.findRequiredViewAsType(source, R.id.construction_site, "field 'constructionSite'", TextView.class);
    target.subcontractScope = Utils.findRequiredViewAsType(source, R.id.subcontract_scope, "field 'subcontractScope'", TextView.class);
    target.subcontractedServices = Utils.findRequiredViewAsType(source, R.id.subcontracted_services, "field 'subcontractedServices'", TextView.class);
    target.achieveQualityRating = Utils.findRequiredViewAsType(source, R.id.achieve_quality_rating, "field 'achieveQualityRating'", TextView.class);
    target.contractAmount = Utils.findRequiredViewAsType(source, R.id.contract_amount, "field 'contractAmount'", TextView.class);
    target.bargainMoney = Utils.findRequiredViewAsType(source, R.id.bargain_money, "field 'bargainMoney'", TextView.class);
    target.gatheringUnit = Utils.findRequiredViewAsType(source, R.id.gathering_unit, "field 'gatheringUnit'", TextView.class);
    target.gatheringType = Utils.findRequiredViewAsType(source, R.id.gathering_type, "field 'gatheringType'", TextView.class);
    target.gatheringCondition = Utils.findRequiredViewAsType(source, R.id.gathering_condition, "field 'gatheringCondition'", TextView.class);
    target.paymentaMethod = Utils.findRequiredViewAsType(source, R.id.paymenta_method, "field 'paymentaMethod'", TextView.class);
    // view2 is declared as a plain View, so findRequiredView does the lookup without a type check.
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.partyaSignatory = Utils.findRequiredViewAsType(source, R.id.partya_signatory, "field 'partyaSignatory'", TextView.class);
    target.partyaAddress = Utils.findRequiredViewAsType(source, R.id.partya_address, "field 'partyaAddress'", TextView.class);
    target.partyaPostalCode = Utils.findRequiredViewAsType(source, R.id.partya_postal_code, "field 'partyaPostalCode'", TextView.class);
    target.partyaPhone = Utils.findRequiredViewAsType(source, R.id.partya_phone, "field 'partyaPhone'", TextView.class);
    target.partyaBank = Utils.findRequiredViewAsType(source, R.id.partya_bank, "field 'partyaBank'", TextView.class);
    target.partyaAccount = Utils.findRequiredViewAsType(source, R.id.partya_account, "field 'partyaAccount'", TextView.class);
    target.paymentbMethod = Utils.findRequiredViewAsType(source, R.id.paymentb_method, "field 'paymentbMethod'", TextView.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.partybSignatory = Utils.findRequiredViewAsType(source, R.id.partyb_signatory, "field 'partybSignatory'", TextView.class);
    target.partybAddress = Utils.findRequiredViewAsType(source, R.id.partyb_address, "field 'partybAddress'", TextView.class);
    target.partybPostalCode = Utils.findRequiredViewAsType(source, R.id.partyb_postal_code, "field 'partybPostalCode'", TextView.class);
    target.partybPhone = Utils.findRequiredViewAsType(source, R.id.partyb_phone, "field 'partybPhone'", TextView.class);
    target.partybBank = Utils.findRequiredViewAsType(source, R.id.partyb_bank, "field 'partybBank'", TextView.class);
    target.partybAccount = Utils.findRequiredViewAsType(source, R.id.partyb_account, "field 'partybAccount'", TextView.class);
    target.createName = Utils.findRequiredViewAsType(source, R.id.create_name, "field 'createName'", TextView.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.create_at, "field 'createAt'", TextView.class);
    // ll must be a LinearLayout in this layout; a different container class under this id fails at
    // bind time.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // rlMore has to be bound before the fragment's setListeners attaches its click listener.
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.manufacturer = Utils.findRequiredViewAsType(source, R.id.manufacturer, "field 'manufacturer'", TextView.class);
    target.outNumber = Utils.findRequiredViewAsType(source, R.id.out_number, "field 'outNumber'", TextView.class);
    target.bargainPlan = Utils.findRequiredViewAsType(source, R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", TextView.class);
    target.updateAt = Utils.findRequiredViewAsType(source, R.id.update_at, "field 'updateAt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable so its fields can be cleared after this.target
    // is set to null.
    MachineRentDetailsOneFragment target = this.target;
    // A second call throws instead of doing nothing, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the destroyed view hierarchy be garbage collected while the
    // fragment instance itself lives on.
    target.bargainNumber = null;
    target.projectName = null;
    target.partya = null;
    target.partyb = null;
    target.signedDate = null;
    target.signedPlace = null;
    target.startTime = null;
    target.endTime = null;
    target.totalDays = null;
    target.epcName = null;
    target.constructionSite = null;
    target.subcontractScope = null;
    target.subcontractedServices = null;
    target.achieveQualityRating = null;
    target.contractAmount = null;
    target.bargainMoney = null;
    target.gatheringUnit = null;
    target.gatheringType = null;
    target.gatheringCondition = null;
    target.paymentaMethod = null;
    target.view2 = null;
    target.partyaSignatory = null;
    target.partyaAddress = null;
    target.partyaPostalCode = null;
    target.partyaPhone = null;
    target.partyaBank = null;
    target.partyaAccount = null;
    target.paymentbMethod = null;
    target.view3 = null;
    target.partybSignatory = null;
    target.partybAddress = null;
    target.partybPostalCode = null;
    target.partybPhone = null;
    target.partybBank = null;
    target.partybAccount = null;
    target.createName = null;
    target.createAt = null;
    target.ll = null;
    target.rlMore = null;
    target.manufacturer = null;
    target.outNumber = null;
    target.bargainPlan = null;
    target.updateName = null;
    target.updateAt = null;
  }
}
