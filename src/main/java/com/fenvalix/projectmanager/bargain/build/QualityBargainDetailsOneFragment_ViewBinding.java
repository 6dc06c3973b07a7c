/*
 * Binds the 43 view fields of QualityBargainDetailsOneFragment to views in its inflated layout,
 * and clears them again. The constructor looks up each view by resource id in source, casts it to
 * the field's type and writes it straight into the fragment's field. Because of that, those fields
 * can't be private and the layout must contain every id. unbind reverses this by nulling the same
 * fields. It works once per binding: the stored target is cleared first, so a second call fails.
 * The constructor is marked for the UI thread.
 */
package com.fenvalix.projectmanager.bargain.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * The only state is the target reference, and whether it is null tells whether the binding is
 * still live.
 */
public class QualityBargainDetailsOneFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; the null check in unbind relies on
   * it to reject a repeated call.
   */
  private QualityBargainDetailsOneFragment target;

  @UiThread
  public QualityBargainDetailsOneFragment_ViewBinding(QualityBargainDetailsOneFragment target,
      View source) {
    // Stored before any lookup, so if a lookup below throws, this object still holds the fragment
    // but is never returned to a caller.
    this.target = target;

    // Each lookup is required: if source has no view with the id, or the view is not of the given
    // class, Utils throws and puts the quoted field name into the error message. For example, a
    // layout without R.id.bargain_number stops construction here, before any later field is set.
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
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", TextView.class);
    target.clearingAmount = Utils.findRequiredViewAsType(source, R.id.clearing_amount, "field 'clearingAmount'", TextView.class);
    target.partyaComplianceOfficer = Utils.findRequiredViewAsType(source, R.id.partya_compliance_officer, "field 'partyaComplianceOfficer'", TextView.class);
    target.partyaSignatory = Utils.findRequiredViewAsType(source, R.id.partya_signatory, "field 'partyaSignatory'", TextView.class);
    target.partyaAddress = Utils.findRequiredViewAsType(source, R.id.partya_address, "field 'partyaAddress'", TextView.class);
    target.partyaPostalCode = Utils.findRequiredViewAsType(source, R.id.partya_postal_code, "field 'partyaPostalCode'", TextView.class);
    target.partyaPhone = Utils.findRequiredViewAsType(source, R.id.partya_phone, "field 'partyaPhone'", TextView.class);
    target.partyaBank = Utils.findRequiredViewAsType(source, R.id.partya_bank, "field 'partyaBank'", TextView.class);
    target.partyaAccount = Utils.findRequiredViewAsType(source, R.id.partya_account, "field 'partyaAccount'", TextView.class);
    target.partybComplianceOfficer = Utils.findRequiredViewAsType(source, R.id.partyb_compliance_officer, "field 'partybComplianceOfficer'", TextView.class);
    target.partybSignatory = Utils.findRequiredViewAsType(source, R.id.partyb_signatory, "field 'partybSignatory'", TextView.class);
    target.partybAddress = Utils.findRequiredViewAsType(source, R.id.partyb_address, "field 'partybAddress'", TextView.class);
    target.partybPostalCode = Utils.findRequiredViewAsType(source, R.id.partyb_postal_code, "field 'partybPostalCode'", TextView.class);
    target.partybPhone = Utils.findRequiredViewAsType(source, R.id.partyb_phone, "field 'partybPhone'", TextView.class);
    target.partybBank = Utils.findRequiredViewAsType(source, R.id.partyb_bank, "field 'partybBank'", TextView.class);
    target.partybAccount = Utils.findRequiredViewAsType(source, R.id.partyb_account, "field 'partybAccount'", TextView.class);
    target.partybProfessionalGrade = Utils.findRequiredViewAsType(source, R.id.partyb_professional_grade, "field 'partybProfessionalGrade'", TextView.class);
    target.partybNumber = Utils.findRequiredViewAsType(source, R.id.partyb_number, "field 'partybNumber'", TextView.class);
    target.partybAuthority = Utils.findRequiredViewAsType(source, R.id.partyb_authority, "field 'partybAuthority'", TextView.class);
    target.partybReviewtimeValidityPeriod = Utils.findRequiredViewAsType(source, R.id.partyb_reviewtime_validity_period, "field 'partybReviewtimeValidityPeriod'", TextView.class);
    target.createName = Utils.findRequiredViewAsType(source, R.id.create_name, "field 'createName'", TextView.class);
    target.createAt = Utils.findRequiredViewAsType(source, R.id.create_at, "field 'createAt'", TextView.class);
    // Two containers sit among the text views: ll must be a LinearLayout and rlMore a
    // RelativeLayout. If the element type changes in the layout, the field types must change with
    // it or this lookup throws.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    target.bargainPlan = Utils.findRequiredViewAsType(source, R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.gatheringCondition = Utils.findRequiredViewAsType(source, R.id.gathering_condition, "field 'gatheringCondition'", TextView.class);
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", TextView.class);
    target.updateAt = Utils.findRequiredViewAsType(source, R.id.update_at, "field 'updateAt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still reachable
    // through the local.
    QualityBargainDetailsOneFragment target = this.target;
    // Reached on a second unbind of the same binding, because the first call left the field null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references into the view tree, so views from
    // a destroyed layout are not held by the fragment. This list must match the constructor's
    // assignments field for field; a field left out keeps its old view.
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
    target.paymentMethod = null;
    target.clearingAmount = null;
    target.partyaComplianceOfficer = null;
    target.partyaSignatory = null;
    target.partyaAddress = null;
    target.partyaPostalCode = null;
    target.partyaPhone = null;
    target.partyaBank = null;
    target.partyaAccount = null;
    target.partybComplianceOfficer = null;
    target.partybSignatory = null;
    target.partybAddress = null;
    target.partybPostalCode = null;
    target.partybPhone = null;
    target.partybBank = null;
    target.partybAccount = null;
    target.partybProfessionalGrade = null;
    target.partybNumber = null;
    target.partybAuthority = null;
    target.partybReviewtimeValidityPeriod = null;
    target.createName = null;
    target.createAt = null;
    target.ll = null;
    target.rlMore = null;
    target.bargainPlan = null;
    target.gatheringCondition = null;
    target.updateName = null;
    target.updateAt = null;
  }
}
