/*
 * Connects the fields of a BuildBargainAddFragment to the views of its inflated layout and later
 * releases them. The constructor looks up each view by id inside source and writes it into the
 * matching target field, so the fragment can use those fields only after this has run. unbind then
 * drops the held fragment and sets each of those fields back to null. The fragment reference is
 * the object's only state, and it also guards against unbinding twice.
 */
package com.fenvalix.projectmanager.bargain.build;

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
import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Implements Unbinder so the owner can release every view reference through one unbind call once
 * the fragment's view is no longer used.
 */
public class BuildBargainAddFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings have
   * already been released.
   */
  private BuildBargainAddFragment target;

  /**
   * Must run on the main thread, as the annotation marks. source must contain every id below,
   * since each lookup is required and throws, naming the field, when the view is absent or of the
   * wrong class.
   */
  @UiThread
  public BuildBargainAddFragment_ViewBinding(BuildBargainAddFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts it to the given class,
    // so the layout element must be that class or a subclass. The quoted text only labels the
    // field in the failure message.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.back, "field 'ivBack'", ImageView.class);
    // This id comes from the R class imported at the top of the file, while every other lookup
    // spells out the app's own R class, so the title view must carry that imported id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // A TextView binding here accepts any TextView, including an EditText, while the EditText
    // bindings such as bargainNumber and partya require an editable text field.
    target.bargainNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_number, "field 'bargainNumber'", EditText.class);
    target.projectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_name, "field 'projectName'", TextView.class);
    // ivSelectProjectName is typed as a LinearLayout, not an ImageView, so its id must sit on a
    // LinearLayout. The same holds for ivSupplier and the ivSelect fields for the start time, end
    // time, plan and sign date.
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'ivSelectProjectName'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'llProject'", LinearLayout.class);
    // findRequiredView applies no cast, so lineProject, like linePlan below, may be any View; only
    // its presence is checked.
    target.lineProject = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_project, "field 'lineProject'");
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
    // The plan row binds bargainPlan as a TextView, a LinearLayout selector, an ImageView delete
    // control and rlPlan as a RelativeLayout. The sign-date row repeats the same selector and
    // delete pair.
    target.bargainPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.ivSelectPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_plan, "field 'ivSelectPlan'", LinearLayout.class);
    target.ivDeletePlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_plan, "field 'ivDeletePlan'", ImageView.class);
    target.rlPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    target.linePlan = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_plan, "field 'linePlan'");
    target.signedDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signed_date, "field 'signedDate'", TextView.class);
    target.ivSelectSignDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_sign_date, "field 'ivSelectSignDate'", LinearLayout.class);
    target.ivDeleteSignDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_sign_date, "field 'ivDeleteSignDate'", ImageView.class);
    // Every field from signedPlace through partybReviewtimeValidityPeriod is typed EditText,
    // covering terms, amounts and both parties' contact and bank details, so each of those ids
    // must be an EditText or a subclass.
    target.signedPlace = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signed_place, "field 'signedPlace'", EditText.class);
    target.totalDays = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.total_days, "field 'totalDays'", EditText.class);
    target.constructionSite = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.construction_site, "field 'constructionSite'", EditText.class);
    target.subcontractedServices = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.subcontracted_services, "field 'subcontractedServices'", EditText.class);
    target.achieveQualityRating = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.achieve_quality_rating, "field 'achieveQualityRating'", EditText.class);
    // contractAmount and clearingAmount are plain EditText bindings, separate from et_money
    // further down, which requires SecondEditText.
    target.contractAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.contract_amount, "field 'contractAmount'", EditText.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.payment_method, "field 'paymentMethod'", EditText.class);
    target.clearingAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.clearing_amount, "field 'clearingAmount'", EditText.class);
    target.gatheringCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.gathering_condition, "field 'gatheringCondition'", EditText.class);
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
    // ll and the ll_* containers below are typed LinearLayout. The lookup order carries no
    // meaning, because each lookup depends only on source and the id.
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
    // The submit control must be a Button, so replacing it in the layout with another view class
    // makes the constructor throw.
    target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_show, "field 'iv_show'", ImageView.class);
    // The approval-selection group of LinearLayouts, tv_chose_approve as a TextView,
    // rv_chose_approve and ll_approve_parent is looked up one id at a time, so any one missing id
    // stops the whole constructor.
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    // rv_chose_approve only needs to be a RecyclerView, whereas rv_img and rv_file require the
    // app's MyRecyclerView, so a plain RecyclerView under either of those ids fails the cast.
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.rv_img = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.et_epc_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_epc_name, "field 'et_epc_name'", EditText.class);
    target.et_employer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_employer, "field 'et_employer'", EditText.class);
    target.et_contractor = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_contractor, "field 'et_contractor'", EditText.class);
    // et_money alone requires SecondEditText; the other et_* fields accept any EditText.
    target.et_money = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_money, "field 'et_money'", SecondEditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_content, "field 'et_content'", EditText.class);
    target.et_scope = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_scope, "field 'et_scope'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  /**
   * Subclasses that override unbind must call this version, as the CallSuper annotation requires,
   * or the fragment's fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the binding's own field can be cleared before the fragment's fields are
    // reset.
    BuildBargainAddFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binding no longer holds the fragment even while the
    // resets run.
    this.target = null;

    // Each field the constructor set is reset to null here in the same order, so the fragment
    // keeps no view references once its view is gone. A field added to the constructor needs a
    // matching reset in this list.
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
    target.ll = null;
    target.btn_submit = null;
    target.ll_show = null;
    target.tv_show = null;
    target.iv_show = null;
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
    target.et_epc_name = null;
    target.et_employer = null;
    target.et_contractor = null;
    target.et_money = null;
    target.et_content = null;
    target.et_scope = null;
    // After this final reset, every bound field reads null, so fragment code that runs after
    // unbind must not rely on these views.
    target.et_remark = null;
  }
}
