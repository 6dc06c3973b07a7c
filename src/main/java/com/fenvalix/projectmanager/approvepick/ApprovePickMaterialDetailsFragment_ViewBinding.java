/*
 * Connects the views of an already inflated layout to fields of an
 * ApprovePickMaterialDetailsFragment, and later disconnects them. The constructor looks up each id
 * under a given root view, checks the result's class where one is given, and writes it straight
 * into a fragment field. unbind then clears the same fields in the same order and forgets the
 * fragment. The two calls must pair: bind once with the constructor, then unbind once, because a
 * second unbind throws. A layout change that drops or retypes one of these ids makes the
 * constructor fail at the first missing or mismatched view.
 */
package com.fenvalix.projectmanager.approvepick;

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

import com.fenvalix.projectmanager.widget.AlignTextView;

import io.rong.imkit.R;

/**
 * Holds the binding for one fragment instance. As an Unbinder it can be kept by the caller and
 * released through unbind once the views must no longer be referenced.
 */
public class ApprovePickMaterialDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ApprovePickMaterialDetailsFragment target;

    /**
     * Fills each view field of target from source. Every lookup is required: if the id is absent
     * from source, or the view found is not of the given class, the library throws and names the
     * field in its message through the quoted string. Fields are written directly, so the fragment
     * must declare them with at least package access, and each declared field type must accept the
     * class passed here.
     */
    @UiThread
    public ApprovePickMaterialDetailsFragment_ViewBinding(ApprovePickMaterialDetailsFragment target, View source) {
        // Stored before any lookup. If a later lookup throws, this object already points at
        // target, and the fields assigned before the failure stay set.
        this.target = target;

        // Ids are resolved from the app's own R class, written out in full because the imported R
        // belongs to another package.
        target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // This one id is taken from the imported io.rong.imkit R class rather than the app's. The
        // view found here is whichever view in source carries that library's tv_title id value.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
        // These rows are typed as TextView, so any TextView subclass at these ids passes the
        // check, but a plain View there would not.
        target.mTvPickMaterialNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_number, "field 'mTvPickMaterialNumber'", TextView.class);
        target.mTvPickMaterialCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_code, "field 'mTvPickMaterialCode'", TextView.class);
        target.mTvPickMaterialName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_name, "field 'mTvPickMaterialName'", TextView.class);
        target.mTvPickMaterialUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_unit, "field 'mTvPickMaterialUnit'", TextView.class);
        target.mTvPickMaterialUnitPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_unit_price, "field 'mTvPickMaterialUnitPrice'", TextView.class);
        target.mTvPickMaterialQuantity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_quantity, "field 'mTvPickMaterialQuantity'", TextView.class);
        target.mTvPickMaterialAggregateAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_aggregate_amount, "field 'mTvPickMaterialAggregateAmount'", TextView.class);
        target.mTvPickMaterialSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_supplier, "field 'mTvPickMaterialSupplier'", TextView.class);
        target.mTvPickMaterialPickType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_pick_type, "field 'mTvPickMaterialPickType'", TextView.class);
        target.mTvPickMaterialProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_project_name, "field 'mTvPickMaterialProjectName'", TextView.class);
        // AlignTextView fields need that widget, or a subclass of it, at the id. A plain TextView
        // there would fail the type check.
        target.mAlignTvPickMaterialBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.aligntv_pick_material_bill_name, "field 'mAlignTvPickMaterialBillName'", AlignTextView.class);
        target.mTvPickMaterialBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_bill_name, "field 'mTvPickMaterialBillName'", TextView.class);
        target.mTvPickMaterialStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_start_mileage, "field 'mTvPickMaterialStartMileage'", TextView.class);
        target.mTvPickMaterialEndMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_end_mileage, "field 'mTvPickMaterialEndMileage'", TextView.class);
        target.mTvPickMaterialTransportCar = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_transport_car, "field 'mTvPickMaterialTransportCar'", TextView.class);
        target.mTvPickMaterialAllocateProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_allocate_project_name, "field 'mTvPickMaterialAllocateProjectName'", TextView.class);
        target.mTvPickMaterialAllocateBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_allocate_bill_name, "field 'mTvPickMaterialAllocateBillName'", TextView.class);
        target.mTvPickMaterialAllocateStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_allocate_start_mileage, "field 'mTvPickMaterialAllocateStartMileage'", TextView.class);
        target.mTvPickMaterialAllocateEndMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_allocate_end_mileage, "field 'mTvPickMaterialAllocateEndMileage'", TextView.class);
        target.mTvPickMaterialPickPersonName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_pick_person_name, "field 'mTvPickMaterialPickPersonName'", TextView.class);
        target.mTvPickMaterialSignInAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_sign_in_adress, "field 'mTvPickMaterialSignInAdress'", TextView.class);
        target.mTvPickMaterialSignInTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_material_sign_in_time, "field 'mTvPickMaterialSignInTime'", TextView.class);
        // The three input fields are bound as EditText. Replacing any of them with a plain
        // TextView in the layout would fail here.
        target.mEtApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_remark, "field 'mEtApproveRemark'", EditText.class);
        target.mLlRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
        target.mEtSuperiorApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_superior_approve_opinion, "field 'mEtSuperiorApproveOpinion'", EditText.class);
        target.mLlSuperiorApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_superior_approve_opinion, "field 'mLlSuperiorApproveOpinion'", LinearLayout.class);
        target.mEtApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_opinion, "field 'mEtApproveOpinion'", EditText.class);
        target.mLlApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_opinion, "field 'mLlApproveOpinion'", LinearLayout.class);
        target.mLlLookHelp = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
        target.mTvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
        target.mLlChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
        // The class passed is android.support.v7.widget.RecyclerView, so the layout element must
        // be that class or a subclass of it.
        target.mRvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
        target.mLlChoseParent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        target.mBtnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'mBtnAgree'", Button.class);
        target.mBtnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
        target.mLlBtn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
        target.mIvHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'mIvHaveRead'", ImageView.class);
        target.upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.upper, "field 'upper'", TextView.class);
        target.mLlBill = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_bill, "field 'mLlBill'", LinearLayout.class);
        // findRequiredView only checks that the id exists and returns a plain View with no cast,
        // so any widget class may sit at line_bill. The same holds for the other line ids bound
        // this way.
        target.mLineBill = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_bill, "field 'mLineBill'");
        target.mAligntvPickMaterialStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.aligntv_pick_material_start_mileage, "field 'mAligntvPickMaterialStartMileage'", AlignTextView.class);
        target.mLlStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_start_mileage, "field 'mLlStartMileage'", LinearLayout.class);
        target.mLineStartMileage = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_start_mileage, "field 'mLineStartMileage'");
        target.mAligntvPickMaterialEndMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.aligntv_pick_material_end_mileage, "field 'mAligntvPickMaterialEndMileage'", AlignTextView.class);
        target.mLlEndMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_end_mileage, "field 'mLlEndMileage'", LinearLayout.class);
        target.mLineEndMileage = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_end_mileage, "field 'mLineEndMileage'");
        target.mLlAllocate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_allocate, "field 'mLlAllocate'", LinearLayout.class);
        target.tvDbListName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_db_list_name, "field 'tvDbListName'", AlignTextView.class);
        target.tvDbPreNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_db_pre_number, "field 'tvDbPreNumber'", AlignTextView.class);
        target.dbAftNumberLL = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_db_aft_number, "field 'dbAftNumberLL'", LinearLayout.class);
        target.lineDb4 = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_db4, "field 'lineDb4'");
        target.dbProjectNameLL = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_db_project_name, "field 'dbProjectNameLL'", LinearLayout.class);
        // Unlike the other line_ ids, line_db1 is cast to TextView. The layout must place a
        // TextView, or a subclass, there or binding fails.
        target.lineDb1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.line_db1, "field 'lineDb1'", TextView.class);
        target.dbProjectNameTv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_db_project_name_show, "field 'dbProjectNameTv'", TextView.class);
        // This is the last lookup. A new field added to the fragment needs a matching line here
        // and a matching null assignment in unbind.
        target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'mTvProjectName'", AlignTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the instance field can be cleared first while the fragment's
        // fields stay reachable through the local.
        ApprovePickMaterialDetailsFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the fragment, even if the
        // Unbinder itself is kept around.
        this.target = null;

        // Each field is set to null so the fragment keeps no reference to the views from source.
        // Code in the fragment that reads these fields after unbind gets null.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvIconSet = null;
        target.mLlTitle = null;
        target.mTvPickMaterialNumber = null;
        target.mTvPickMaterialCode = null;
        target.mTvPickMaterialName = null;
        target.mTvPickMaterialUnit = null;
        target.mTvPickMaterialUnitPrice = null;
        target.mTvPickMaterialQuantity = null;
        target.mTvPickMaterialAggregateAmount = null;
        target.mTvPickMaterialSupplier = null;
        target.mTvPickMaterialPickType = null;
        target.mTvPickMaterialProjectName = null;
        target.mAlignTvPickMaterialBillName = null;
        target.mTvPickMaterialBillName = null;
        target.mTvPickMaterialStartMileage = null;
        target.mTvPickMaterialEndMileage = null;
        target.mTvPickMaterialTransportCar = null;
        target.mTvPickMaterialAllocateProjectName = null;
        target.mTvPickMaterialAllocateBillName = null;
        target.mTvPickMaterialAllocateStartMileage = null;
        target.mTvPickMaterialAllocateEndMileage = null;
        target.mTvPickMaterialPickPersonName = null;
        target.mTvPickMaterialSignInAdress = null;
        target.mTvPickMaterialSignInTime = null;
        target.mEtApproveRemark = null;
        target.mLlRemark = null;
        target.mEtSuperiorApproveOpinion = null;
        target.mLlSuperiorApproveOpinion = null;
        target.mEtApproveOpinion = null;
        target.mLlApproveOpinion = null;
        target.mLlLookHelp = null;
        target.mTvChoseApprove = null;
        target.mLlChoseApprove = null;
        target.mRvChoseApprove = null;
        target.mLlChoseParent = null;
        target.mBtnSubmit = null;
        target.mBtnAgree = null;
        target.mBtnDisagree = null;
        target.mLlBtn = null;
        target.mIvHaveRead = null;
        target.upper = null;
        target.mLlBill = null;
        target.mLineBill = null;
        target.mAligntvPickMaterialStartMileage = null;
        target.mLlStartMileage = null;
        target.mLineStartMileage = null;
        target.mAligntvPickMaterialEndMileage = null;
        target.mLlEndMileage = null;
        target.mLineEndMileage = null;
        target.mLlAllocate = null;
        target.tvDbListName = null;
        target.tvDbPreNumber = null;
        target.dbAftNumberLL = null;
        target.lineDb4 = null;
        target.dbProjectNameLL = null;
        target.lineDb1 = null;
        target.dbProjectNameTv = null;
        // Matches the last lookup in the constructor. The two lists must stay in step so no bound
        // view is left referenced.
        target.mTvProjectName = null;
    }
}
