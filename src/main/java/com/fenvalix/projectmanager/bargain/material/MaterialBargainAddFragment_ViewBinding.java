/*
 * Connects MaterialBargainAddFragment's view fields to the views of an inflated layout, and later
 * disconnects them, following ButterKnife's Unbinder contract. The constructor looks up each view
 * by id inside the given source view, checks its type, and writes it straight into the fragment's
 * fields, so the fragment can use them once the constructor returns. unbind undoes this by nulling
 * the same fields, so the fragment no longer holds references into the view tree. The calls are
 * meant to pair up: one construction, then one unbind, and a second unbind throws.
 */
package com.fenvalix.projectmanager.bargain.material;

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

public class MaterialBargainAddFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is non-null from construction until the first
     * unbind and null afterwards, which is how unbind detects a repeated call.
     */
    private MaterialBargainAddFragment target;

    /**
     * Must run on the main thread because it reads views from the hierarchy. Every lookup below
     * searches only inside source, so a view whose id lies outside source fails just like a
     * missing one.
     */
    @UiThread
    public MaterialBargainAddFragment_ViewBinding(MaterialBargainAddFragment target, View source) {
        // Stored first so that unbind can later reach the same fragment and clear it.
        this.target = target;

        // Each lookup finds the view with the given id under source and casts it to the class
        // passed in. If no such view exists or its type does not match, ButterKnife throws an
        // IllegalStateException whose message includes the quoted description, for example field
        // 'ivBack'. Ids written as bare R come from the imported io.rong.imkit.R class; here those
        // are iv_back, tv_title, tv_right and iv_icon_set.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        // From here on, most ids come from the app's own R class. It is written out in full
        // because the simple name R already refers to the imported one.
        target.bargainNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bargain_number, "field 'bargainNumber'", EditText.class);
        target.projectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_name, "field 'projectName'", TextView.class);
        // ivSelectProjectName is bound as a LinearLayout, so the layout must supply a LinearLayout
        // or a subclass under iv_select_project_name. The same holds for ivSupplier, ivSelectPlan,
        // ivSelectSignDate and ivSelectDeliveryTime below.
        target.ivSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'ivSelectProjectName'", LinearLayout.class);
        target.llProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'llProject'", LinearLayout.class);
        // findRequiredView performs no cast, so lineProject only has to exist and any View type is
        // accepted. linePlan below is looked up the same way.
        target.lineProject = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_project, "field 'lineProject'");
        target.partya = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partya, "field 'partya'", EditText.class);
        target.tvSupplierShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
        target.ivSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_supplier, "field 'ivSupplier'", LinearLayout.class);
        // The field planid is bound from the id planId. The two differ in case, and it is the id
        // that must match the layout.
        target.planid = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.planId, "field 'planid'", TextView.class);
        target.ivSelectPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_plan, "field 'ivSelectPlan'", LinearLayout.class);
        target.ivDeletePlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delete_plan, "field 'ivDeletePlan'", ImageView.class);
        target.rlPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_plan, "field 'rlPlan'", RelativeLayout.class);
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
        // The party A, B and C groups that follow each bind the same seven EditText ids under a
        // different letter: compliance officer, signatory, address, postal code, phone, bank and
        // account, making 21 fields in all.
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
        target.partyccomplianceofficer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partyccomplianceofficer, "field 'partyccomplianceofficer'", EditText.class);
        target.partycsignatory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycsignatory, "field 'partycsignatory'", EditText.class);
        target.partycaddress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycaddress, "field 'partycaddress'", EditText.class);
        target.partycpostalcode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycpostalcode, "field 'partycpostalcode'", EditText.class);
        target.partycphone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycphone, "field 'partycphone'", EditText.class);
        target.partycbank = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycbank, "field 'partycbank'", EditText.class);
        target.partycaccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.partycaccount, "field 'partycaccount'", EditText.class);
        target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
        // et_remark and btn_submit resolve through the imported R again, as do tv_name and rv_img
        // further down.
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.ll_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_show, "field 'll_show'", LinearLayout.class);
        target.tv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_show, "field 'tv_show'", TextView.class);
        target.iv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_show, "field 'iv_show'", ImageView.class);
        // tv_name is cast to EditText, so the view under that id must be an EditText or a
        // subclass, otherwise binding fails at this line.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
        // rv_view, rv_view1, rv_img and rv_file are checked against the project's MyRecyclerView
        // type, while rv_chose_approve below is only checked against RecyclerView.
        target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", MyRecyclerView.class);
        target.rv_view1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view1, "field 'rv_view1'", MyRecyclerView.class);
        target.tv_material = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_material, "field 'tv_material'", TextView.class);
        target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
        target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
        target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
        target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
        target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
        target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
        target.ll_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_image, "field 'll_image'", LinearLayout.class);
        target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
        target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
        target.ll_select_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_invoice, "field 'll_select_invoice'", LinearLayout.class);
        // This is the last lookup. A constructor that returns means every field above has been
        // set. If any lookup throws, the fields assigned before it stay set on the fragment and no
        // binding object is handed back.
        target.tv_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled on the
        // next lines.
        MaterialBargainAddFragment target = this.target;
        // A second call finds null here and throws instead of silently doing nothing, so repeated
        // unbinds surface as errors.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the binding itself stops referencing the fragment.
        this.target = null;

        // Each field set in the constructor is nulled here, one for one and in the same order. A
        // field added to the constructor needs a matching line here, or the fragment keeps holding
        // that view after unbind.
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
        // The party A, B and C fields are cleared as the same three groups of seven that the
        // constructor bound.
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
        target.partyccomplianceofficer = null;
        target.partycsignatory = null;
        target.partycaddress = null;
        target.partycpostalcode = null;
        target.partycphone = null;
        target.partycbank = null;
        target.partycaccount = null;
        // After this point, fragment code that reads any of these fields gets null, so such code
        // must not run after unbind or must check for null.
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
        target.ll_select_invoice = null;
        // This is the last reset. After it the binding holds nothing and offers no way to bind
        // again, so a new binding needs a new instance.
        target.tv_invoice = null;
    }
}
