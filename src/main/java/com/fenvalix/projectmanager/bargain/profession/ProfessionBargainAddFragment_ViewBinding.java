/*
 * Binds a ProfessionBargainAddFragment to the views of its inflated layout using Butterknife. The
 * constructor looks up each view by id inside the given root, casts it to the field's declared
 * type and stores it on the fragment. unbind() later sets the same fields back to null. Between
 * the two calls the binding holds the fragment in its own target field, which also marks that
 * unbind has not yet run. The constructor needs the layout to exist already, and the fragment
 * should not use these fields after unbind.
 */
package com.fenvalix.projectmanager.bargain.profession;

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

public class ProfessionBargainAddFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it; a null value means the bindings are
   * already gone.
   */
  private ProfessionBargainAddFragment target;

  @UiThread
  public ProfessionBargainAddFragment_ViewBinding(ProfessionBargainAddFragment target, View source) {
    // Stored before any lookup so unbind can later reach the fragment; if a lookup below throws,
    // fields assigned before it stay set.
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException, with the quoted field
    // description in the message, when the id is missing from source or the view is not of the
    // given class.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the imported io.rong.imkit.R class, while every other id here
    // names the app's own R class in full; changing that import changes which id class supplies
    // tv_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // Form inputs start here; the Class argument in each call must match or be a subtype of the
    // fragment field's declared type, or the cast fails at bind time.
    target.bargainNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_number, "field 'bargainNumber'", EditText.class);
    target.projectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_name, "field 'projectName'", TextView.class);
    // Though named with an iv prefix, this view is bound as a LinearLayout, so the layout must
    // hold a LinearLayout or subclass under this id.
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'ivSelectProjectName'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'llProject'", LinearLayout.class);
    // findRequiredView applies no cast, so this divider is bound as a plain View and any view type
    // under the id is accepted.
    target.lineProject = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_project, "field 'lineProject'");
    target.partya = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya, "field 'partya'", EditText.class);
    target.llSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    // The supplier row is bound as three separate views, a container, a text label and a
    // LinearLayout, each needing its own id in the layout.
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.ivSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_supplier, "field 'ivSupplier'", LinearLayout.class);
    target.packageName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.package_name, "field 'packageName'", EditText.class);
    target.packageMethod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.package_method, "field 'packageMethod'", EditText.class);
    target.crews = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.crews, "field 'crews'", EditText.class);
    // Plan selection uses a text, a LinearLayout picker, an ImageView and an enclosing
    // RelativeLayout; all four ids must exist even when the plan row is hidden.
    target.bargainPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.ivSelectPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_plan, "field 'ivSelectPlan'", LinearLayout.class);
    target.ivDeletePlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_plan, "field 'ivDeletePlan'", ImageView.class);
    target.rlPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    // Another untyped divider, bound the same way as lineProject.
    target.linePlan = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_plan, "field 'linePlan'");
    // Sign date is bound as a TextView plus separate select and delete views, so the date is shown
    // rather than typed in.
    target.signedDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signed_date, "field 'signedDate'", TextView.class);
    target.ivSelectSignDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_sign_date, "field 'ivSelectSignDate'", LinearLayout.class);
    target.ivDeleteSignDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_sign_date, "field 'ivDeleteSignDate'", ImageView.class);
    target.signedPlace = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signed_place, "field 'signedPlace'", EditText.class);
    // Bound as SecondEditText, an app widget; the layout must use that class or a subclass here,
    // not a plain EditText.
    target.contractAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.contract_amount, "field 'contractAmount'", SecondEditText.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.payment_method, "field 'paymentMethod'", EditText.class);
    target.clearingAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.clearing_amount, "field 'clearingAmount'", EditText.class);
    target.packageType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.package_type, "field 'packageType'", EditText.class);
    target.payee = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.payee, "field 'payee'", EditText.class);
    target.contractScope = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.contract_scope, "field 'contractScope'", EditText.class);
    target.gatheringCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.gathering_condition, "field 'gatheringCondition'", EditText.class);
    // Party A fields: compliance officer, signatory, address, postal code, phone, bank and
    // account, all bound as EditText.
    target.partyaComplianceOfficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_compliance_officer, "field 'partyaComplianceOfficer'", EditText.class);
    target.partyaSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_signatory, "field 'partyaSignatory'", EditText.class);
    target.partyaAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_address, "field 'partyaAddress'", EditText.class);
    target.partyaPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_postal_code, "field 'partyaPostalCode'", EditText.class);
    target.partyaPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_phone, "field 'partyaPhone'", EditText.class);
    target.partyaBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_bank, "field 'partyaBank'", EditText.class);
    target.partyaAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya_account, "field 'partyaAccount'", EditText.class);
    // Party B fields follow the same seven-field pattern as party A.
    target.partybComplianceOfficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_compliance_officer, "field 'partybComplianceOfficer'", EditText.class);
    target.partybSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_signatory, "field 'partybSignatory'", EditText.class);
    target.partybAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_address, "field 'partybAddress'", EditText.class);
    target.partybPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_postal_code, "field 'partybPostalCode'", EditText.class);
    target.partybPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_phone, "field 'partybPhone'", EditText.class);
    target.partybBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_bank, "field 'partybBank'", EditText.class);
    target.partybAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyb_account, "field 'partybAccount'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
    // From here the field names switch to underscore style; the quoted descriptions follow the
    // field names exactly, so error messages name the field as declared.
    target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_show, "field 'iv_show'", ImageView.class);
    // Party C fields repeat the seven-field pattern of parties A and B.
    target.partycComplianceOfficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_compliance_officer, "field 'partycComplianceOfficer'", EditText.class);
    target.partycSignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_signatory, "field 'partycSignatory'", EditText.class);
    target.partycAddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_address, "field 'partycAddress'", EditText.class);
    target.partycPostalCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_postal_code, "field 'partycPostalCode'", EditText.class);
    target.partycPhone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_phone, "field 'partycPhone'", EditText.class);
    target.partycBank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_bank, "field 'partycBank'", EditText.class);
    target.partycAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyc_account, "field 'partycAccount'", EditText.class);
    // Approval-picker views: containers, a label and a RecyclerView, all required at bind time.
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    // Bound as the library RecyclerView, whereas the image and file lists below use the app's
    // MyRecyclerView.
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    // Image list and its container; the cast requires MyRecyclerView or a subclass under rv_img.
    target.rv_img = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_image, "field 'll_image'", LinearLayout.class);
    // File list and its container, bound the same way as the image list.
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
    // Invoice selector is a LinearLayout container plus a TextView showing the choice.
    target.ll_select_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_invoice, "field 'll_select_invoice'", LinearLayout.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads into a local so the fields can still be cleared after this.target is nulled.
    ProfessionBargainAddFragment target = this.target;
    // A second call finds target null and throws IllegalStateException, so unbind can run only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulls each field set in the constructor, in the same order, so the fragment stops holding
    // views once they are gone.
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
    target.packageName = null;
    target.packageMethod = null;
    target.crews = null;
    target.bargainPlan = null;
    target.ivSelectPlan = null;
    target.ivDeletePlan = null;
    target.rlPlan = null;
    target.linePlan = null;
    target.signedDate = null;
    target.ivSelectSignDate = null;
    target.ivDeleteSignDate = null;
    target.signedPlace = null;
    target.contractAmount = null;
    target.paymentMethod = null;
    target.clearingAmount = null;
    target.packageType = null;
    target.payee = null;
    target.contractScope = null;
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
    // Last field cleared; any field added to the constructor needs a matching null assignment
    // here.
    target.tv_invoice = null;
  }
}
