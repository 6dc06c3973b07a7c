/*
 * Connects a MachineRentAddFragment to the views of its inflated layout and later disconnects
 * them. The constructor looks up each view by resource id under a root view and stores it straight
 * into the fragment's own fields, so the fragment can use those fields once construction returns.
 * The lookups run in a fixed order, and the first missing or wrongly typed view throws, which
 * leaves the fields after it unset. unbind() runs once at the end of the view's life: it drops the
 * stored fragment and sets every field it filled back to null, so the fragment keeps no references
 * to views it no longer shows.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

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

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRecyclerView;

/**
 * Implements Unbinder so the caller can keep this object as a plain Unbinder and clear the
 * bindings through it without knowing the fragment type.
 */
public class MachineRentAddFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are being filled; null after unbind(), and unbind() uses that
   * null to detect a second call.
   */
  private MachineRentAddFragment target;

  /**
   * Meant to run on the main thread. source must be the root view that contains every id below,
   * because each lookup is required and has no fallback.
   */
  @UiThread
  public MachineRentAddFragment_ViewBinding(MachineRentAddFragment target, View source) {
    // Stored before any lookup, so if a lookup throws partway through, this binding still refers
    // to the fragment even though only the earlier fields were set.
    this.target = target;

    // findRequiredViewAsType finds the view under source and casts it to the given class; if the
    // id is absent or the view has another type it throws IllegalStateException, and the quoted
    // "field 'ivBack'" text goes into that message to name the field that failed.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id._iv_back, "field 'ivBack'", ImageView.class);
    // Unlike the other lookups, this id comes from the io.rong.imkit resource class rather than
    // the app's own R, so the layout must contain a view carrying that library's id for the lookup
    // to succeed.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id._tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.bargainNumber = Utils.findRequiredViewAsType(source, R.id.bargain_number, "field 'bargainNumber'", EditText.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, R.id.iv_select_project_name, "field 'ivSelectProjectName'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    // findRequiredView does no cast, so lineProject gets whatever View has this id; the fragment
    // field only needs to accept a plain View.
    target.lineProject = Utils.findRequiredView(source, R.id.line_project, "field 'lineProject'");
    target.partya = Utils.findRequiredViewAsType(source, R.id.partya, "field 'partya'", EditText.class);
    target.llSupplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.ivSupplier = Utils.findRequiredViewAsType(source, R.id.iv_supplier, "field 'ivSupplier'", LinearLayout.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", EditText.class);
    target.constructionSite = Utils.findRequiredViewAsType(source, R.id.construction_site, "field 'constructionSite'", EditText.class);
    target.subcontractScope = Utils.findRequiredViewAsType(source, R.id.subcontract_scope, "field 'subcontractScope'", EditText.class);
    // The view type is fixed by the class argument, not by the field name: etInDate is looked up
    // as a TextView here, so a layout that swaps it for another type fails on this line.
    target.etInDate = Utils.findRequiredViewAsType(source, R.id.et_in_date, "field 'etInDate'", TextView.class);
    target.ivSelectInDate = Utils.findRequiredViewAsType(source, R.id.iv_select_in_date, "field 'ivSelectInDate'", LinearLayout.class);
    target.bargainPlan = Utils.findRequiredViewAsType(source, R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.ivSelectPlan = Utils.findRequiredViewAsType(source, R.id.iv_select_plan, "field 'ivSelectPlan'", LinearLayout.class);
    target.ivDeletePlan = Utils.findRequiredViewAsType(source, R.id.iv_delete_plan, "field 'ivDeletePlan'", ImageView.class);
    target.rlPlan = Utils.findRequiredViewAsType(source, R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    // Like lineProject, linePlan is looked up with no type check, and any View with this id is
    // accepted.
    target.linePlan = Utils.findRequiredView(source, R.id.line_plan, "field 'linePlan'");
    target.signedDate = Utils.findRequiredViewAsType(source, R.id.signed_date, "field 'signedDate'", TextView.class);
    target.ivSelectSignDate = Utils.findRequiredViewAsType(source, R.id.iv_select_sign_date, "field 'ivSelectSignDate'", LinearLayout.class);
    target.ivDeleteSignDate = Utils.findRequiredViewAsType(source, R.id.iv_delete_sign_date, "field 'ivDeleteSignDate'", ImageView.class);
    target.signedPlace = Utils.findRequiredViewAsType(source, R.id.signed_place, "field 'signedPlace'", EditText.class);
    target.llOutDate = Utils.findRequiredViewAsType(source, R.id.ll_out_date, "field 'llOutDate'", LinearLayout.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "field 'etIn'", TextView.class);
    target.ivSelectIn = Utils.findRequiredViewAsType(source, R.id.iv_select_in, "field 'ivSelectIn'", LinearLayout.class);
    target.ivDeleteIn = Utils.findRequiredViewAsType(source, R.id.iv_delete_in, "field 'ivDeleteIn'", ImageView.class);
    target.epcName = Utils.findRequiredViewAsType(source, R.id.epc_name, "field 'epcName'", EditText.class);
    target.contractAmount = Utils.findRequiredViewAsType(source, R.id.contract_amount, "field 'contractAmount'", EditText.class);
    target.clearingAmount = Utils.findRequiredViewAsType(source, R.id.clearing_amount, "field 'clearingAmount'", EditText.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", EditText.class);
    target.gatheringCondition = Utils.findRequiredViewAsType(source, R.id.gathering_condition, "field 'gatheringCondition'", EditText.class);
    target.partyaComplianceOfficer = Utils.findRequiredViewAsType(source, R.id.partya_compliance_officer, "field 'partyaComplianceOfficer'", EditText.class);
    target.partyaSignatory = Utils.findRequiredViewAsType(source, R.id.partya_signatory, "field 'partyaSignatory'", EditText.class);
    target.partyaAddress = Utils.findRequiredViewAsType(source, R.id.partya_address, "field 'partyaAddress'", EditText.class);
    target.partyaPostalCode = Utils.findRequiredViewAsType(source, R.id.partya_postal_code, "field 'partyaPostalCode'", EditText.class);
    target.partyaPhone = Utils.findRequiredViewAsType(source, R.id.partya_phone, "field 'partyaPhone'", EditText.class);
    target.partyaBank = Utils.findRequiredViewAsType(source, R.id.partya_bank, "field 'partyaBank'", EditText.class);
    target.partyaAccount = Utils.findRequiredViewAsType(source, R.id.partya_account, "field 'partyaAccount'", EditText.class);
    target.partybComplianceOfficer = Utils.findRequiredViewAsType(source, R.id.partyb_compliance_officer, "field 'partybComplianceOfficer'", EditText.class);
    target.partybSignatory = Utils.findRequiredViewAsType(source, R.id.partyb_signatory, "field 'partybSignatory'", EditText.class);
    target.partybAddress = Utils.findRequiredViewAsType(source, R.id.partyb_address, "field 'partybAddress'", EditText.class);
    target.partybPostalCode = Utils.findRequiredViewAsType(source, R.id.partyb_postal_code, "field 'partybPostalCode'", EditText.class);
    target.partybPhone = Utils.findRequiredViewAsType(source, R.id.partyb_phone, "field 'partybPhone'", EditText.class);
    target.partybBank = Utils.findRequiredViewAsType(source, R.id.partyb_bank, "field 'partybBank'", EditText.class);
    target.partybAccount = Utils.findRequiredViewAsType(source, R.id.partyb_account, "field 'partybAccount'", EditText.class);
    // The short field name ll is reused unchanged in the error text, so a missing view is reported
    // as "field 'll'".
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    // rv_view, rv_view1, rv_img and rv_file must be MyRecyclerView instances in the layout, while
    // rv_chose_approve further down only needs to be a RecyclerView.
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", MyRecyclerView.class);
    target.rv_view1 = Utils.findRequiredViewAsType(source, R.id.rv_view1, "field 'rv_view1'", MyRecyclerView.class);
    target.tv_material = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tv_material'", TextView.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    // The class argument here is the support library RecyclerView, so a MyRecyclerView would also
    // pass this cast only if it extends that class.
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    // The partyc fields follow the same seven-field pattern as the partya and partyb groups above:
    // officer, signatory, address, postal code, phone, bank and account, all EditText.
    target.partycComplianceOfficer = Utils.findRequiredViewAsType(source, R.id.partyc_compliance_officer, "field 'partycComplianceOfficer'", EditText.class);
    target.partycSignatory = Utils.findRequiredViewAsType(source, R.id.partyc_signatory, "field 'partycSignatory'", EditText.class);
    target.partycAddress = Utils.findRequiredViewAsType(source, R.id.partyc_address, "field 'partycAddress'", EditText.class);
    target.partycPostalCode = Utils.findRequiredViewAsType(source, R.id.partyc_postal_code, "field 'partycPostalCode'", EditText.class);
    target.partycPhone = Utils.findRequiredViewAsType(source, R.id.partyc_phone, "field 'partycPhone'", EditText.class);
    target.partycBank = Utils.findRequiredViewAsType(source, R.id.partyc_bank, "field 'partycBank'", EditText.class);
    target.partycAccount = Utils.findRequiredViewAsType(source, R.id.partyc_account, "field 'partycAccount'", EditText.class);
    target.ll_select_invoice = Utils.findRequiredViewAsType(source, R.id.ll_select_invoice, "field 'll_select_invoice'", LinearLayout.class);
    // Last lookup: once this returns, every field listed above has been set on the fragment.
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call through to this version, or the fields listed here
   * stay filled.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so it can be cleared on the binding while the fields
    // are still reached through the local.
    MachineRentAddFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once; a caller that may unbind twice has to track that itself.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even if a later line failed, the next unbind() call
    // would still report the bindings as cleared.
    this.target = null;

    // Each field the constructor filled is set back to null in the same order, so the fragment
    // stops referring to views from a layout that has been torn down; code that reads these fields
    // after this point will see null.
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
    target.product = null;
    target.constructionSite = null;
    target.subcontractScope = null;
    target.etInDate = null;
    target.ivSelectInDate = null;
    target.bargainPlan = null;
    target.ivSelectPlan = null;
    target.ivDeletePlan = null;
    target.rlPlan = null;
    target.linePlan = null;
    target.signedDate = null;
    target.ivSelectSignDate = null;
    target.ivDeleteSignDate = null;
    target.signedPlace = null;
    target.llOutDate = null;
    target.etIn = null;
    target.ivSelectIn = null;
    target.ivDeleteIn = null;
    target.epcName = null;
    target.contractAmount = null;
    target.clearingAmount = null;
    target.paymentMethod = null;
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
    // Fields that needed no cast, such as lineProject and linePlan, are cleared here in the same
    // way as the typed ones.
    target.ll = null;
    target.et_remark = null;
    target.btn_submit = null;
    target.ll_show = null;
    target.tv_show = null;
    target.iv_show = null;
    target.tv_name = null;
    target.rv_view = null;
    target.rv_view1 = null;
    target.tv_material = null;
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
    // The partyc group is cleared like the partya and partyb groups, so a field added to any group
    // needs a matching null here to keep the two lists aligned.
    target.partycComplianceOfficer = null;
    target.partycSignatory = null;
    target.partycAddress = null;
    target.partycPostalCode = null;
    target.partycPhone = null;
    target.partycBank = null;
    target.partycAccount = null;
    target.ll_select_invoice = null;
    // Last reset. Any new lookup added to the constructor needs a matching line in this list, or
    // that view stays referenced after unbind.
    target.tv_invoice = null;
  }
}
