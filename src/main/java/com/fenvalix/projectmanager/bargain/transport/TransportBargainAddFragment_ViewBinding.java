/*
 * Wires the views of a transport-contract entry form into the fields of a
 * TransportBargainAddFragment, in the pattern of a Butter Knife view binding. The constructor
 * searches the given root view once per field, by resource ID, and assigns each result straight
 * into the fragment's field. The fragment then reads those fields while it is bound. unbind()
 * reverses this by clearing every one of those fields and dropping the fragment reference, so the
 * binding object can be used for one bind/unbind cycle only.
 */
package com.fenvalix.projectmanager.bargain.transport;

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
 * Implements Unbinder so the owning fragment can hold this object and call unbind() when its view
 * goes away, typically when the view is destroyed, so that no field keeps a detached view alive.
 */
public class TransportBargainAddFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind(); null afterwards, which is how a
   * second unbind() is detected.
   */
  private TransportBargainAddFragment target;

  /**
   * Must run on the UI thread, because it touches views; source is the inflated root whose subtree
   * holds every ID looked up below.
   */
  @UiThread
  public TransportBargainAddFragment_ViewBinding(TransportBargainAddFragment target,
      View source) {
    // Stored before any lookup so that unbind() can later find the fragment whose fields it must
    // clear.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This ID comes from io.rong.imkit.R rather than the app's own R. The layout must therefore
    // carry a view whose ID matches that library constant, or this lookup throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // bargainNumber is bound as an EditText, so it is user-editable, whereas projectName on the
    // next line is a TextView filled in by the code.
    target.bargainNumber = Utils.findRequiredViewAsType(source, R.id.bargain_number, "field 'bargainNumber'", EditText.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    // ivSelectProjectName is cast to LinearLayout despite its "iv" prefix. The class passed here,
    // not the name, decides the type the fragment field must accept.
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, R.id.iv_select_project_name, "field 'ivSelectProjectName'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    // findRequiredView without a class returns a plain View, which suits a divider-like element
    // the fragment only shows, hides or lays out. lineProject must be declared as View or a
    // supertype of it.
    target.lineProject = Utils.findRequiredView(source, R.id.line_project, "field 'lineProject'");
    target.et_contract_name = Utils.findRequiredViewAsType(source, R.id.et_contract_name, "field 'et_contract_name'", EditText.class);
    target.ll_select_invoice = Utils.findRequiredViewAsType(source, R.id.ll_select_invoice, "field 'll_select_invoice'", LinearLayout.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.partya = Utils.findRequiredViewAsType(source, R.id.partya, "field 'partya'", EditText.class);
    target.llSupplier = Utils.findRequiredViewAsType(source, R.id.ll_supplier, "field 'llSupplier'", LinearLayout.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    // ivSupplier is another "iv"-named field that is really a LinearLayout. Changing it to
    // ImageView in the fragment without also changing the layout would break this cast.
    target.ivSupplier = Utils.findRequiredViewAsType(source, R.id.iv_supplier, "field 'ivSupplier'", LinearLayout.class);
    target.startSite = Utils.findRequiredViewAsType(source, R.id.start_site, "field 'startSite'", EditText.class);
    target.endSite = Utils.findRequiredViewAsType(source, R.id.end_site, "field 'endSite'", EditText.class);
    // contractAmount is an EditText. Any numeric parsing or validation happens in the fragment,
    // not in this binding.
    target.contractAmount = Utils.findRequiredViewAsType(source, R.id.contract_amount, "field 'contractAmount'", EditText.class);
    target.bargainPlan = Utils.findRequiredViewAsType(source, R.id.bargain_plan, "field 'bargainPlan'", TextView.class);
    target.ivSelectPlan = Utils.findRequiredViewAsType(source, R.id.iv_select_plan, "field 'ivSelectPlan'", LinearLayout.class);
    target.ivDeletePlan = Utils.findRequiredViewAsType(source, R.id.iv_delete_plan, "field 'ivDeletePlan'", ImageView.class);
    target.rlPlan = Utils.findRequiredViewAsType(source, R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    // linePlan, like lineProject, is bound untyped. The two line views sit next to the project and
    // plan rows whose visibility the fragment may toggle together.
    target.linePlan = Utils.findRequiredView(source, R.id.line_plan, "field 'linePlan'");
    target.signedDate = Utils.findRequiredViewAsType(source, R.id.signed_date, "field 'signedDate'", TextView.class);
    target.ivSelectSignDate = Utils.findRequiredViewAsType(source, R.id.iv_select_sign_date, "field 'ivSelectSignDate'", LinearLayout.class);
    target.ivDeleteSignDate = Utils.findRequiredViewAsType(source, R.id.iv_delete_sign_date, "field 'ivDeleteSignDate'", ImageView.class);
    target.signedPlace = Utils.findRequiredViewAsType(source, R.id.signed_place, "field 'signedPlace'", EditText.class);
    target.balanceMethod = Utils.findRequiredViewAsType(source, R.id.balance_method, "field 'balanceMethod'", EditText.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", EditText.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", EditText.class);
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
    target.partycComplianceOfficer = Utils.findRequiredViewAsType(source, R.id.partyc_compliance_officer, "field 'partycComplianceOfficer'", EditText.class);
    target.partycSignatory = Utils.findRequiredViewAsType(source, R.id.partyc_signatory, "field 'partycSignatory'", EditText.class);
    target.partycAddress = Utils.findRequiredViewAsType(source, R.id.partyc_address, "field 'partycAddress'", EditText.class);
    target.partycPostalCode = Utils.findRequiredViewAsType(source, R.id.partyc_postal_code, "field 'partycPostalCode'", EditText.class);
    target.partycPhone = Utils.findRequiredViewAsType(source, R.id.partyc_phone, "field 'partycPhone'", EditText.class);
    target.partycBank = Utils.findRequiredViewAsType(source, R.id.partyc_bank, "field 'partycBank'", EditText.class);
    target.partycAccount = Utils.findRequiredViewAsType(source, R.id.partyc_account, "field 'partycAccount'", EditText.class);
    // ll is bound by the bare ID R.id.ll. Any view in the source subtree with that ID satisfies
    // the lookup, so the layout must keep that ID unique within the fragment's root.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    // rv_chose_approve uses the support library RecyclerView, while rv_img and rv_file below use
    // MyRecyclerView. The fragment fields must match each class exactly, or be a supertype of it.
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    // rv_img and ll_image, and rv_file and ll_file after them, pair a list with its container.
    // This lets the fragment hide a whole section by toggling just the LinearLayout.
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    // Lookups run in declaration order and stop at the first failure. Fields bound before a
    // throwing lookup stay set on the fragment even though the binding never finishes.
    target.ll_file = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'll_file'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied into a local first because the field is cleared two lines later,
    // while the body still needs the fragment.
    TransportBargainAddFragment target = this.target;
    // A second call sees null here and throws. Callers must unbind exactly once per constructed
    // binding, and must not unbind a binding whose constructor threw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above trips on any later call even if a reset
    // below were to fail.
    this.target = null;

    // Each field is set back to null so that the fragment no longer references the old view tree.
    // After this, the fragment must not use these fields until a new binding assigns them again.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.bargainNumber = null;
    target.projectName = null;
    target.ivSelectProjectName = null;
    target.llProject = null;
    target.lineProject = null;
    target.et_contract_name = null;
    target.ll_select_invoice = null;
    target.tv_invoice = null;
    target.partya = null;
    target.llSupplier = null;
    target.tvSupplierShow = null;
    target.ivSupplier = null;
    target.startSite = null;
    target.endSite = null;
    target.contractAmount = null;
    target.bargainPlan = null;
    target.ivSelectPlan = null;
    target.ivDeletePlan = null;
    target.rlPlan = null;
    target.linePlan = null;
    target.signedDate = null;
    target.ivSelectSignDate = null;
    target.ivDeleteSignDate = null;
    target.signedPlace = null;
    target.balanceMethod = null;
    target.paymentMethod = null;
    target.deposit = null;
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
    target.ll = null;
    target.et_remark = null;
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
    // This is the last reset. Its list must name the same fields, in any order, as the
    // constructor's assignments; a field added there but not here would keep pointing at a stale
    // view.
    target.ll_file = null;
  }
}
