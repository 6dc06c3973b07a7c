/*
 * Finds each view the QualityBargainDetailsFragment uses inside an inflated layout root and stores
 * it in a field of that fragment, then clears those fields again on unbind. The constructor takes
 * the fragment and the root view. It resolves each resource id with Utils.findRequiredViewAsType
 * and writes the result straight into the fragment, so those fields must be reachable from this
 * package. unbind() resets every field that the constructor filled and drops this object's own
 * reference to the fragment. Create one instance per inflated view and call unbind at most once,
 * because a second call throws.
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

import com.github.mikephil.charting.charts.BarChart;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

/**
 * Implements Unbinder, so a caller holding only that interface can release the fragment's view
 * references without knowing this concrete class.
 */
public class QualityBargainDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Points to the fragment whose fields are filled. It is set in the constructor and set to null
   * by unbind, which treats null as the sign that the bindings were already cleared.
   */
  private QualityBargainDetailsFragment target;

  /**
   * The constructor is marked for the main thread because it walks the view hierarchy under
   * source, and Android views are only meant to be touched from that thread.
   */
  @UiThread
  public QualityBargainDetailsFragment_ViewBinding(QualityBargainDetailsFragment target,
      View source) {
    // Stored before any lookup runs. If a lookup below throws, this object still refers to the
    // fragment, and every field assigned before the failure keeps its value.
    this.target = target;

    // Each call finds the view with the given id under source and checks it against the given
    // class. It throws IllegalStateException if the view is missing or has another type, and the
    // quoted field text is used only in that exception message. For example, if the layout lacked
    // iv_back, this first line would throw and no other field would be assigned.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This line uses the unqualified R imported at the top of the file. Every other lookup uses
    // the fully qualified application R, so tv_title is resolved through that imported class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tv_right1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right1, "field 'tv_right1'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ivIconSet1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set1, "field 'ivIconSet1'", ImageView.class);
    // The btn fields here are requested as TextView, so the layout may hold a Button or any other
    // TextView subclass at these ids. Changing a field's type in the fragment means changing the
    // class argument here to match.
    target.btnBanzuMember = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_banzu_member, "field 'btnBanzuMember'", TextView.class);
    target.btnProjectDocument = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_project_document, "field 'btnProjectDocument'", TextView.class);
    target.btnMonthMachine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_month_machine, "field 'btnMonthMachine'", TextView.class);
    target.btn_hetong_member = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_hetong_member, "field 'btn_hetong_member'", TextView.class);
    // Requested as the charting library's BarChart, so the layout must declare a BarChart or a
    // subclass at id chart; a plain View there fails the type check.
    target.mChart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart, "field 'mChart'", BarChart.class);
    target.changeLand = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.change_land, "field 'changeLand'", ImageView.class);
    // The lookups from here through createAt bind TextViews for display values. Each id must be
    // present in the inflated layout. A view set to GONE still counts as present, but an id left
    // out of the XML makes the constructor throw.
    target.tv_project_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tv_code'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_name, "field 'projectName'", TextView.class);
    target.partya = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya, "field 'partya'", TextView.class);
    target.partyb = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb, "field 'partyb'", TextView.class);
    target.signedDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signed_date, "field 'signedDate'", TextView.class);
    target.signedPlace = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signed_place, "field 'signedPlace'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.end_time, "field 'endTime'", TextView.class);
    target.epcName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.epc_name, "field 'epcName'", TextView.class);
    target.constructionSite = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.construction_site, "field 'constructionSite'", TextView.class);
    target.subcontractScope = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.subcontract_scope, "field 'subcontractScope'", TextView.class);
    target.subcontractedServices = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.subcontracted_services, "field 'subcontractedServices'", TextView.class);
    target.achieveQualityRating = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.achieve_quality_rating, "field 'achieveQualityRating'", TextView.class);
    target.contractAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.contract_amount, "field 'contractAmount'", TextView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.payment_method, "field 'paymentMethod'", TextView.class);
    target.clearingAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.clearing_amount, "field 'clearingAmount'", TextView.class);
    // Three blocks of seven lookups follow, one each for the prefixes partya, partyb and partyc,
    // with the same suffixes in the same order. Adding a field to one block needs its own line
    // here and a matching null assignment in unbind.
    target.partyaComplianceOfficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_compliance_officer, "field 'partyaComplianceOfficer'", TextView.class);
    target.partyaSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_signatory, "field 'partyaSignatory'", TextView.class);
    target.partyaAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_address, "field 'partyaAddress'", TextView.class);
    target.partyaPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_postal_code, "field 'partyaPostalCode'", TextView.class);
    target.partyaPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_phone, "field 'partyaPhone'", TextView.class);
    target.partyaBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_bank, "field 'partyaBank'", TextView.class);
    target.partyaAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_account, "field 'partyaAccount'", TextView.class);
    target.partybComplianceOfficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_compliance_officer, "field 'partybComplianceOfficer'", TextView.class);
    target.partybSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_signatory, "field 'partybSignatory'", TextView.class);
    target.partybAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_address, "field 'partybAddress'", TextView.class);
    target.partybPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_postal_code, "field 'partybPostalCode'", TextView.class);
    target.partybPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_phone, "field 'partybPhone'", TextView.class);
    target.partybBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_bank, "field 'partybBank'", TextView.class);
    target.partybAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_account, "field 'partybAccount'", TextView.class);
    target.partycComplianceOfficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_compliance_officer, "field 'partycComplianceOfficer'", TextView.class);
    target.partycSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_signatory, "field 'partycSignatory'", TextView.class);
    target.partycAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_address, "field 'partycAddress'", TextView.class);
    target.partycPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_postal_code, "field 'partycPostalCode'", TextView.class);
    target.partycPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_phone, "field 'partycPhone'", TextView.class);
    target.partycBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_bank, "field 'partycBank'", TextView.class);
    target.partycAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_account, "field 'partycAccount'", TextView.class);
    // Four more partyb lookups come after the partyc block. Their position only decides which
    // missing id gets reported first; it has no other effect.
    target.partybProfessionalGrade = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_professional_grade, "field 'partybProfessionalGrade'", TextView.class);
    target.partybNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_number, "field 'partybNumber'", TextView.class);
    target.partybAuthority = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_authority, "field 'partybAuthority'", TextView.class);
    target.partybReviewtimeValidityPeriod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_reviewtime_validity_period, "field 'partybReviewtimeValidityPeriod'", TextView.class);
    target.createName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_name, "field 'createName'", TextView.class);
    target.createAt = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_at, "field 'createAt'", TextView.class);
    // Requested as LinearLayout, so the container at id ll must be that class or a subclass. Any
    // other ViewGroup fails the type check.
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
    target.bargainPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.gatheringCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.gathering_condition, "field 'gatheringCondition'", TextView.class);
    target.updateName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_name, "field 'updateName'", TextView.class);
    target.updateAt = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_at, "field 'updateAt'", TextView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // Unlike its numbered siblings, ll_parent is requested as RelativeLayout. The fragment field
    // and the layout element at that id must both use RelativeLayout.
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.ll_pass_or_not = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_pass_or_not, "field 'll_pass_or_not'", LinearLayout.class);
    target.iv_have_read = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'iv_have_read'", ImageView.class);
    target.ll_opinion1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion1, "field 'll_opinion1'", LinearLayout.class);
    target.ll_opinion2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion2, "field 'll_opinion2'", LinearLayout.class);
    // Bound as EditText, so the fragment can read typed text from these views. The lookup itself
    // leaves their content as it is.
    target.et_opinion1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_opinion1, "field 'et_opinion1'", EditText.class);
    target.et_opinion2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_opinion2, "field 'et_opinion2'", EditText.class);
    // These two are requested as Button, a narrower type than the TextView used for the btn fields
    // above. The layout elements at these ids must be Buttons or subclasses.
    target.btn_finished = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_finished, "field 'btn_finished'", Button.class);
    target.btn_abandon = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_abandon, "field 'btn_abandon'", Button.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // rv_img and rv_file use the app's MyRecyclerView class, while rv_chose_approve below uses the
    // support library RecyclerView. The layout tags at each id must match those classes.
    target.rv_img = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    // This is the last lookup. Once the constructor returns, every field assigned above is
    // non-null, because each required lookup throws rather than return null.
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
  }

  /**
   * Drops the fragment's references to the bound views, so those views are no longer reachable
   * through the fragment's fields. Subclasses that override this method must call it, as the
   * CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the field can be cleared before the per-field nulling below.
    QualityBargainDetailsFragment target = this.target;
    // A null target means unbind has already run, so a repeat call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding keeps no link to the fragment and the check above fires on
    // any later call.
    this.target = null;

    // Each field set during construction is reset to null here. The views themselves are not
    // changed; only the fragment's references to them go away. After unbind these fields read as
    // null, so fragment code that runs later must check for null before using them.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivBack1 = null;
    target.tvTitle1 = null;
    target.tv_right1 = null;
    target.ivIconSet = null;
    target.ivIconSet1 = null;
    target.btnBanzuMember = null;
    target.btnProjectDocument = null;
    target.btnMonthMachine = null;
    target.btn_hetong_member = null;
    // The chart reference is dropped like all the others. Anything the chart object holds stays
    // with that object and is not cleared here.
    target.mChart = null;
    target.changeLand = null;
    target.tv_project_name = null;
    target.tv_code = null;
    target.projectName = null;
    target.partya = null;
    target.partyb = null;
    target.signedDate = null;
    target.signedPlace = null;
    target.startTime = null;
    target.endTime = null;
    target.epcName = null;
    target.constructionSite = null;
    target.subcontractScope = null;
    target.subcontractedServices = null;
    target.achieveQualityRating = null;
    target.contractAmount = null;
    target.paymentMethod = null;
    target.clearingAmount = null;
    // The party blocks are cleared in the same prefix and suffix order used to bind them, which
    // makes a missing or extra line easy to spot against the constructor.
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
    target.partycComplianceOfficer = null;
    target.partycSignatory = null;
    target.partycAddress = null;
    target.partycPostalCode = null;
    target.partycPhone = null;
    target.partycBank = null;
    target.partycAccount = null;
    target.partybProfessionalGrade = null;
    target.partybNumber = null;
    target.partybAuthority = null;
    target.partybReviewtimeValidityPeriod = null;
    target.createName = null;
    target.createAt = null;
    // The order of these null assignments has no effect on behaviour. Keeping it aligned with the
    // constructor only makes the two lists easier to compare.
    target.ll = null;
    target.bargainPlan = null;
    target.gatheringCondition = null;
    target.updateName = null;
    target.updateAt = null;
    target.ll_show = null;
    target.tv_show = null;
    target.iv_show = null;
    target.iv_bg = null;
    target.ll_parent = null;
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.ll_parent3 = null;
    target.ll_pass_or_not = null;
    target.iv_have_read = null;
    target.ll_opinion1 = null;
    target.ll_opinion2 = null;
    // The EditText references are dropped without reading or saving their text. Any text the
    // fragment needs must be read before unbind runs.
    target.et_opinion1 = null;
    target.et_opinion2 = null;
    target.btn_finished = null;
    target.btn_abandon = null;
    target.ll_parent4 = null;
    target.tv_remark = null;
    target.rv_img = null;
    target.ll_image = null;
    target.rv_file = null;
    target.ll_file = null;
    target.tv_invoice = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    // This is the last field. This list must stay in step with the constructor; otherwise a view
    // bound above would stay referenced after unbind.
    target.ll_look_help = null;
  }
}
