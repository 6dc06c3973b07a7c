/*
 * Wires the views of a contract-entry form layout into the fields of an OtherBargainAddFragment
 * and later releases them, following ButterKnife's Unbinder contract. The constructor looks up
 * each view by resource ID inside source, checks its class, and stores it directly into the
 * fragment's fields, so those fields must be visible from this package. The binding keeps the
 * fragment in target until unbind is called. unbind nulls every field the constructor set and
 * refuses any later call. The layout must already be inflated when the constructor runs, and
 * unbind may succeed only once per binding.
 */
package com.fenvalix.projectmanager.bargain.other;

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
 * Implements Unbinder so the fragment can hold this object as a single handle and release all of
 * its view bindings with one call.
 */
public class OtherBargainAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until the first unbind,
   * which is how unbind tells a repeated call apart.
   */
  private OtherBargainAddFragment target;

  /**
   * Runs on the UI thread, as the annotation declares, because it reads the view hierarchy. Each
   * lookup searches source by ID. A missing view, or one of the wrong class, makes ButterKnife
   * throw IllegalStateException, and the quoted "field '...'" text names the failing field in that
   * message. Lookups run in order, so a failure leaves earlier fields assigned and later ones
   * untouched.
   */
  @UiThread
  public OtherBargainAddFragment_ViewBinding(OtherBargainAddFragment target, View source) {
    // Saved first so that unbind later clears this same fragment instance.
    this.target = target;

    // Uses the app's own R, fully qualified, because the simple name R in this file refers to the
    // imported io.rong.imkit.R.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The unqualified R here is io.rong.imkit.R from the imports, so tv_title is resolved through
    // that library's ID constant rather than the app's. Changing the import or this line changes
    // which ID is searched for in source.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // Text inputs of the form are bound as EditText. findRequiredViewAsType casts to the class
    // given, so the element in the layout must be an EditText or a subclass of it.
    target.bargainNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_number, "field 'bargainNumber'", EditText.class);
    target.projectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_name, "field 'projectName'", TextView.class);
    // Several iv-prefixed fields are bound as LinearLayout, not ImageView. The class passed here,
    // not the name, decides the required type, so the field type and the layout element must both
    // agree with it.
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'ivSelectProjectName'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'llProject'", LinearLayout.class);
    // Bound with findRequiredView, which returns a plain View and performs no class check, so the
    // layout element with this ID may be any View.
    target.lineProject = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_project, "field 'lineProject'");
    target.partya = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya, "field 'partya'", EditText.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.ivSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_supplier, "field 'ivSupplier'", LinearLayout.class);
    target.planid = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.planId, "field 'planid'", TextView.class);
    target.ivSelectPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_plan, "field 'ivSelectPlan'", LinearLayout.class);
    target.ivDeletePlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_plan, "field 'ivDeletePlan'", ImageView.class);
    target.rlPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
    // Like lineProject, this needs only a View with this ID. Its presence is still required, so
    // removing it from the layout fails binding.
    target.linePlan = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_plan, "field 'linePlan'");
    target.signdate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signdate, "field 'signdate'", TextView.class);
    target.ivSelectSignDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_sign_date, "field 'ivSelectSignDate'", LinearLayout.class);
    target.ivDeleteSignDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_sign_date, "field 'ivDeleteSignDate'", ImageView.class);
    target.signsite = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.signsite, "field 'signsite'", EditText.class);
    target.paymentmethod = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.paymentmethod, "field 'paymentmethod'", EditText.class);
    target.receivingunit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.receivingunit, "field 'receivingunit'", EditText.class);
    target.paymentterms = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.paymentterms, "field 'paymentterms'", EditText.class);
    target.contractamount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.contractamount, "field 'contractamount'", EditText.class);
    target.qualitystandard = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.qualitystandard, "field 'qualitystandard'", EditText.class);
    target.llOutDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_out_date, "field 'llOutDate'", LinearLayout.class);
    target.deliverydate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.deliverydate, "field 'deliverydate'", TextView.class);
    target.ivSelectDeliveryTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_deliveryTime, "field 'ivSelectDeliveryTime'", LinearLayout.class);
    target.ivDeleteDeliveryTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_deliveryTime, "field 'ivDeleteDeliveryTime'", ImageView.class);
    target.deliveryplace = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.deliveryplace, "field 'deliveryplace'", EditText.class);
    target.partyacomplianceofficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyacomplianceofficer, "field 'partyacomplianceofficer'", EditText.class);
    target.partyasignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyasignatory, "field 'partyasignatory'", EditText.class);
    target.partyaaddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyaaddress, "field 'partyaaddress'", EditText.class);
    target.partyapostalcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyapostalcode, "field 'partyapostalcode'", EditText.class);
    target.partyaphone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyaphone, "field 'partyaphone'", EditText.class);
    target.partyabank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyabank, "field 'partyabank'", EditText.class);
    target.partyaaccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyaaccount, "field 'partyaaccount'", EditText.class);
    target.partybcomplianceofficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partybcomplianceofficer, "field 'partybcomplianceofficer'", EditText.class);
    target.partybsignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partybsignatory, "field 'partybsignatory'", EditText.class);
    target.partybaddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partybaddress, "field 'partybaddress'", EditText.class);
    target.partybpostalcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partybpostalcode, "field 'partybpostalcode'", EditText.class);
    target.partybphone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partybphone, "field 'partybphone'", EditText.class);
    target.partybbank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partybbank, "field 'partybbank'", EditText.class);
    target.partybaccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partybaccount, "field 'partybaccount'", EditText.class);
    // From here on the field names use underscores. Each field is still filled from the resource
    // ID of the same spelling.
    target.ll_select_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_invoice, "field 'll_select_invoice'", LinearLayout.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.partyccomplianceofficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyccomplianceofficer, "field 'partyccomplianceofficer'", EditText.class);
    target.partycsignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycsignatory, "field 'partycsignatory'", EditText.class);
    target.partycaddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycaddress, "field 'partycaddress'", EditText.class);
    target.partycpostalcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycpostalcode, "field 'partycpostalcode'", EditText.class);
    target.partycphone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycphone, "field 'partycphone'", EditText.class);
    target.partycbank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycbank, "field 'partycbank'", EditText.class);
    target.partycaccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycaccount, "field 'partycaccount'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.ll_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_show, "field 'iv_show'", ImageView.class);
    // tv_name must be an EditText despite its prefix. A TextView with this ID in the layout would
    // fail the type check.
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", EditText.class);
    target.ll_type = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    // Accepts any RecyclerView, while the rv_img and rv_file lookups below require the project's
    // MyRecyclerView class.
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    // Must be MyRecyclerView or a subclass of it. A plain RecyclerView with this ID fails the type
    // check.
    target.rv_img = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    // Last of the lookups. unbind below clears every field assigned above, so a field added here
    // needs a matching null assignment there.
    target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's view fields are nulled
    // through the local.
    OtherBargainAddFragment target = this.target;
    // A second call finds target already null and fails here. This limits each binding to a single
    // successful release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer references the fragment, and so
    // that any later call hits the check above.
    this.target = null;

    // Each field set by the constructor is set back to null in the same order. Fragment code that
    // reads these fields after unbind sees null and must not dereference them.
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
    target.tvSupplierShow = null;
    target.ivSupplier = null;
    target.planid = null;
    target.ivSelectPlan = null;
    target.ivDeletePlan = null;
    target.rlPlan = null;
    target.linePlan = null;
    target.signdate = null;
    target.ivSelectSignDate = null;
    target.ivDeleteSignDate = null;
    target.signsite = null;
    target.paymentmethod = null;
    target.receivingunit = null;
    target.paymentterms = null;
    target.contractamount = null;
    target.qualitystandard = null;
    target.llOutDate = null;
    target.deliverydate = null;
    target.ivSelectDeliveryTime = null;
    target.ivDeleteDeliveryTime = null;
    target.deliveryplace = null;
    target.partyacomplianceofficer = null;
    target.partyasignatory = null;
    target.partyaaddress = null;
    target.partyapostalcode = null;
    target.partyaphone = null;
    target.partyabank = null;
    target.partyaaccount = null;
    target.partybcomplianceofficer = null;
    target.partybsignatory = null;
    target.partybaddress = null;
    target.partybpostalcode = null;
    target.partybphone = null;
    target.partybbank = null;
    target.partybaccount = null;
    target.ll_select_invoice = null;
    target.tv_invoice = null;
    target.partyccomplianceofficer = null;
    target.partycsignatory = null;
    target.partycaddress = null;
    target.partycpostalcode = null;
    target.partycphone = null;
    target.partycbank = null;
    target.partycaccount = null;
    target.ll = null;
    target.et_remark = null;
    target.btn_submit = null;
    target.ll_show = null;
    target.tv_show = null;
    target.iv_show = null;
    target.tv_name = null;
    target.ll_type = null;
    target.tv_type = null;
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_approve_parent = null;
    target.rv_img = null;
    target.ll_image = null;
    target.rv_file = null;
    // Only the fragment's fields and this binding's target change here. The views themselves are
    // not detached or otherwise modified.
    target.ll_file = null;
  }
}
