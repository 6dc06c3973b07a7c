/*
 * Connects a QualityBargainAddFragment to the widgets of an inflated layout and later disconnects
 * it. The constructor receives the fragment and a root View, looks up each widget by resource id
 * under that root, checks its class and stores it in a matching fragment field. unbind then sets
 * those fields back to null and drops the fragment reference. The calls must come in order,
 * construct once and unbind once, because unbind refuses a second call.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

/**
 * Implements butterknife's Unbinder, so a caller can hold this object through that interface and
 * release the bindings with unbind without knowing the fragment's field list.
 */
public class QualityBargainAddFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs; unbind's null check on it is what detects a
   * repeated call.
   */
  private QualityBargainAddFragment target;

  @UiThread
  public QualityBargainAddFragment_ViewBinding(QualityBargainAddFragment target, View source) {
    // Stored before any lookup; if a lookup below throws, the fields assigned by earlier lines
    // stay set on the fragment and no binding object is returned to unbind them.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id comes from the imported io.rong.imkit.R class, while every other lookup names the
    // app's R explicitly, so the value read for tv_title must identify a view present under source
    // or this line throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.bargainNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_number, "field 'bargainNumber'", EditText.class);
    target.projectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_name, "field 'projectName'", TextView.class);
    // Despite its iv prefix, this widget is cast to LinearLayout, so the layout tag must be a
    // LinearLayout or a subclass; if it became an ImageView the cast would fail and the
    // constructor would throw. ivSupplier, ivSelectStartTime, ivSelectEndTime, ivSelectPlan and
    // ivSelectSignDate follow the same rule.
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'ivSelectProjectName'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'llProject'", LinearLayout.class);
    // findRequiredView does no cast, so lineProject is typed as a plain View and any widget class
    // under this id is accepted; only a missing id makes it throw. linePlan below is bound the
    // same way.
    target.lineProject = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_project, "field 'lineProject'");
    // partya is bound as an EditText, whereas projectName, tvSupplierShow, startTime, endTime,
    // bargainPlan and signedDate are bound as TextView. Swapping one kind for the other in the
    // layout requires the class argument here and the field type to change with it.
    target.partya = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya, "field 'partya'", EditText.class);
    target.llSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.ivSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_supplier, "field 'ivSupplier'", LinearLayout.class);
    target.startTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.start_time, "field 'startTime'", TextView.class);
    target.ivSelectStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_start_time, "field 'ivSelectStartTime'", LinearLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.end_time, "field 'endTime'", TextView.class);
    target.ivSelectEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_end_time, "field 'ivSelectEndTime'", LinearLayout.class);
    target.epcName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.epc_name, "field 'epcName'", EditText.class);
    target.subcontractScope = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.subcontract_scope, "field 'subcontractScope'", EditText.class);
    target.partybProfessionalGrade = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_professional_grade, "field 'partybProfessionalGrade'", EditText.class);
    target.partybNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_number, "field 'partybNumber'", EditText.class);
    target.partybAuthority = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_authority, "field 'partybAuthority'", EditText.class);
    target.bargainPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.ivSelectPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_plan, "field 'ivSelectPlan'", LinearLayout.class);
    // The plan row has a LinearLayout to select and an ImageView to delete, grouped by the
    // RelativeLayout rlPlan; the sign date row repeats the select and delete pair without a
    // container binding.
    target.ivDeletePlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_plan, "field 'ivDeletePlan'", ImageView.class);
    target.rlPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    target.linePlan = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_plan, "field 'linePlan'");
    target.signedDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signed_date, "field 'signedDate'", TextView.class);
    target.ivSelectSignDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_sign_date, "field 'ivSelectSignDate'", LinearLayout.class);
    target.ivDeleteSignDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_sign_date, "field 'ivDeleteSignDate'", ImageView.class);
    target.signedPlace = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signed_place, "field 'signedPlace'", EditText.class);
    // totalDays, contractAmount and clearingAmount are bound as EditText like the text fields
    // around them, and nothing in this binding restricts them to numbers.
    target.totalDays = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.total_days, "field 'totalDays'", EditText.class);
    target.constructionSite = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.construction_site, "field 'constructionSite'", EditText.class);
    target.subcontractedServices = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.subcontracted_services, "field 'subcontractedServices'", EditText.class);
    target.achieveQualityRating = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.achieve_quality_rating, "field 'achieveQualityRating'", EditText.class);
    target.contractAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.contract_amount, "field 'contractAmount'", EditText.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.payment_method, "field 'paymentMethod'", EditText.class);
    target.clearingAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.clearing_amount, "field 'clearingAmount'", EditText.class);
    target.gatheringCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.gathering_condition, "field 'gatheringCondition'", EditText.class);
    // The party a, b and c blocks each bind the same seven EditText fields: compliance officer,
    // signatory, address, postal code, phone, bank and account. A layout change to one block
    // therefore shows up as lines both here and in unbind.
    target.partyaComplianceOfficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_compliance_officer, "field 'partyaComplianceOfficer'", EditText.class);
    target.partyaSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_signatory, "field 'partyaSignatory'", EditText.class);
    target.partyaAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_address, "field 'partyaAddress'", EditText.class);
    target.partyaPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_postal_code, "field 'partyaPostalCode'", EditText.class);
    target.partyaPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_phone, "field 'partyaPhone'", EditText.class);
    target.partyaBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_bank, "field 'partyaBank'", EditText.class);
    target.partyaAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_account, "field 'partyaAccount'", EditText.class);
    target.partybComplianceOfficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_compliance_officer, "field 'partybComplianceOfficer'", EditText.class);
    target.partybSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_signatory, "field 'partybSignatory'", EditText.class);
    target.partybAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_address, "field 'partybAddress'", EditText.class);
    target.partybPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_postal_code, "field 'partybPostalCode'", EditText.class);
    target.partybPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_phone, "field 'partybPhone'", EditText.class);
    target.partybBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_bank, "field 'partybBank'", EditText.class);
    target.partybAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_account, "field 'partybAccount'", EditText.class);
    target.partybReviewtimeValidityPeriod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_reviewtime_validity_period, "field 'partybReviewtimeValidityPeriod'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
    // From here the field names switch to underscore style, such as et_remark and btn_submit; each
    // assignment targets the fragment field by exactly that name.
    target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.partycComplianceOfficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_compliance_officer, "field 'partycComplianceOfficer'", EditText.class);
    target.partycSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_signatory, "field 'partycSignatory'", EditText.class);
    target.partycAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_address, "field 'partycAddress'", EditText.class);
    target.partycPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_postal_code, "field 'partycPostalCode'", EditText.class);
    target.partycPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_phone, "field 'partycPhone'", EditText.class);
    target.partycBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_bank, "field 'partycBank'", EditText.class);
    target.partycAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_account, "field 'partycAccount'", EditText.class);
    // The approval picker group is held by LinearLayout fields, and rv_chose_approve is a plain
    // RecyclerView, so any RecyclerView subclass in the layout passes its cast.
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    // rv_img and rv_file are cast to MyRecyclerView, unlike rv_chose_approve, so their layout tags
    // must be MyRecyclerView or a subclass of it; a plain RecyclerView there would fail the cast
    // and throw.
    target.rv_img = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.ll_select_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_invoice, "field 'll_select_invoice'", LinearLayout.class);
    // This is the last lookup. A new widget binding added after it needs a matching null
    // assignment in unbind, or the fragment keeps a reference to that view after unbinding.
    target.tv_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityBargainAddFragment target = this.target;
    // Worked case: the first unbind finds the fragment, then nulls target and the fields. A second
    // call reads null here and throws IllegalStateException with the message "Bindings already
    // cleared.", so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field assignments so the guard above rejects any later call, while the
    // local copy still lets the lines below reach the fragment.
    this.target = null;

    // Each assignment drops the fragment's reference to a widget, so the view tree can be released
    // while the fragment lives on. Fragment code that runs afterwards and touches a field such as
    // btn_submit gets null and would throw NullPointerException on use.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.bargainNumber = null;
    target.projectName = null;
    target.ivSelectProjectName = null;
    target.llProject = null;
    target.lineProject = null;
    target.partya = null;
    target.llSupplier = null;
    target.tvSupplierShow = null;
    target.ivSupplier = null;
    target.startTime = null;
    target.ivSelectStartTime = null;
    target.endTime = null;
    target.ivSelectEndTime = null;
    target.epcName = null;
    target.subcontractScope = null;
    target.partybProfessionalGrade = null;
    target.partybNumber = null;
    target.partybAuthority = null;
    target.bargainPlan = null;
    target.ivSelectPlan = null;
    target.ivDeletePlan = null;
    target.rlPlan = null;
    target.linePlan = null;
    target.signedDate = null;
    target.ivSelectSignDate = null;
    target.ivDeleteSignDate = null;
    target.signedPlace = null;
    target.totalDays = null;
    target.constructionSite = null;
    target.subcontractedServices = null;
    target.achieveQualityRating = null;
    target.contractAmount = null;
    target.paymentMethod = null;
    target.clearingAmount = null;
    target.gatheringCondition = null;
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
    target.partybReviewtimeValidityPeriod = null;
    // The clearing order mirrors the lookup order in the constructor, which makes a missing entry
    // easy to spot when the two lists are compared.
    target.ll = null;
    target.et_remark = null;
    target.btn_submit = null;
    target.ll_show = null;
    target.tv_show = null;
    target.iv_show = null;
    target.partycComplianceOfficer = null;
    target.partycSignatory = null;
    target.partycAddress = null;
    target.partycPostalCode = null;
    target.partycPhone = null;
    target.partycBank = null;
    target.partycAccount = null;
    // The approval, image, file and invoice widgets are cleared last, matching their lookup order;
    // rv_img and rv_file are dropped like any other field, and no adapter or listener cleanup is
    // done here.
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_approve_parent = null;
    target.rv_img = null;
    target.ll_image = null;
    target.rv_file = null;
    target.ll_file = null;
    target.ll_select_invoice = null;
    // This is the final clear. After it the fragment holds no view references from this binding,
    // and this object keeps nothing either, because target is already null.
    target.tv_invoice = null;
  }
}
