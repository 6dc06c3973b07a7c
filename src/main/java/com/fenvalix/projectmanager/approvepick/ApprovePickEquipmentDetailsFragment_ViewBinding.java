/*
 * Wires the views of an equipment-pick approval screen into the fields of an
 * ApprovePickEquipmentDetailsFragment, and later releases them, following the Butter Knife
 * Unbinder contract. The constructor takes the fragment and the inflated root view, finds each
 * view by its resource id and stores it directly in the matching fragment field, so those fields
 * are usable as soon as construction returns. The binding keeps the fragment in its own field only
 * so that unbind can reach it again. unbind then clears that reference and every field set here.
 * The expected order is one construction after the layout is inflated and one unbind when the view
 * goes away; a second unbind throws.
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
import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Implements Unbinder so the caller can keep the returned object and release every bound view with
 * a single unbind call, without knowing the fragment's fields.
 */
public class ApprovePickEquipmentDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind and null afterwards; unbind uses the null
     * to reject a repeat call.
     */
    private ApprovePickEquipmentDetailsFragment target;

    /**
     * Must run on the main thread because it reads the view hierarchy. Each lookup searches below
     * source, so source must be the root of a layout holding all of these ids. If an id is absent,
     * or its view is not of the requested class, the lookup throws and construction stops partway,
     * leaving the earlier fields already assigned.
     */
    @UiThread
    public ApprovePickEquipmentDetailsFragment_ViewBinding(ApprovePickEquipmentDetailsFragment target, View source) {
        this.target = target;

        // Each call finds the view by id under source and casts it to the given class. The quoted
        // string only names the field in the exception message when the view is missing or of the
        // wrong type.
        target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // This id comes from the imported R class of another package, while every other lookup
        // here names the app's own R. The layout must therefore contain a view carrying that
        // library's id.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
        target.mLlTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
        target.mTvPickEquipmentNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_number, "field 'mTvPickEquipmentNumber'", TextView.class);
        target.mTvPickEquipmentCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_code, "field 'mTvPickEquipmentCode'", TextView.class);
        target.mTvPickEquipmentName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_name, "field 'mTvPickEquipmentName'", TextView.class);
        target.mTvPickEquipmentVersion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_version, "field 'mTvPickEquipmentVersion'", TextView.class);
        target.mTvPickEquipmentSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_supplier, "field 'mTvPickEquipmentSupplier'", TextView.class);
        target.mTvPickEquipmentType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_type, "field 'mTvPickEquipmentType'", TextView.class);
        // The field name reads like a text view, but the requested class is SecondEditText. The
        // view at this id must be that widget or a subclass of it, or the cast fails; the same
        // applies to the sign-in class size field two lines down.
        target.mTvPickEquipmentOilWear = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_oil_wear, "field 'mTvPickEquipmentOilWear'", SecondEditText.class);
        target.mTvPickEquipmentDailyRentalPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_daily_rental_price, "field 'mTvPickEquipmentDailyRentalPrice'", TextView.class);
        target.mEtPickEquipmentSignInClassSize = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_pick_equipment_sign_in_class_size, "field 'mEtPickEquipmentSignInClassSize'", SecondEditText.class);
        target.mIvCapacity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_capacity, "field 'mIvCapacity'", ImageView.class);
        target.mTvPickEquipmentProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_project_name, "field 'mTvPickEquipmentProjectName'", TextView.class);
        // The bill name has two views, each with its own id: an AlignTextView here and a plain
        // TextView on the next line. Both must exist in the layout.
        target.mAlignTvPickEquipmentBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.aligntv_pick_equipment_bill_name, "field 'mAlignTvPickEquipmentBillName'", AlignTextView.class);
        target.mTvPickEquipmentBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_bill_name, "field 'mTvPickEquipmentBillName'", TextView.class);
        target.mTvPickEquipmentStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_start_mileage, "field 'mTvPickEquipmentStartMileage'", TextView.class);
        target.mTvPickEquipmentEndMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_end_mileage, "field 'mTvPickEquipmentEndMileage'", TextView.class);
        target.mTvPickEquipmentPickPersonName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_pick_person_name, "field 'mTvPickEquipmentPickPersonName'", TextView.class);
        target.mTvPickEquipmentSignInAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_sign_in_adress, "field 'mTvPickEquipmentSignInAdress'", TextView.class);
        target.mTvPickEquipmentSignInTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_sign_in_time, "field 'mTvPickEquipmentSignInTime'", TextView.class);
        target.mTvPickEquipmentSignOutAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_sign_out_adress, "field 'mTvPickEquipmentSignOutAdress'", TextView.class);
        target.mTvPickEquipmentSignOutTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_equipment_sign_out_time, "field 'mTvPickEquipmentSignOutTime'", TextView.class);
        target.mEtApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_remark, "field 'mEtApproveRemark'", EditText.class);
        target.mLlRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
        target.mEtSuperiorApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_superior_approve_opinion, "field 'mEtSuperiorApproveOpinion'", EditText.class);
        target.mLlSuperiorApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_superior_approve_opinion, "field 'mLlSuperiorApproveOpinion'", LinearLayout.class);
        target.mEtApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_opinion, "field 'mEtApproveOpinion'", EditText.class);
        target.mLlApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_opinion, "field 'mLlApproveOpinion'", LinearLayout.class);
        target.mLlChoseParent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
        target.mLlLookHelp = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
        target.mLlChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
        target.mTvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
        target.mIvChoseArrow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_chose_arrow, "field 'mIvChoseArrow'", ImageView.class);
        target.mLlChoseRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_rv, "field 'mLlChoseRv'", LinearLayout.class);
        // This is the support-library RecyclerView, matching the android.support imports; a layout
        // that uses another RecyclerView class at this id would fail the cast.
        target.mRvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        target.mBtnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'mBtnAgree'", Button.class);
        target.mBtnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
        target.mLlBtn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
        target.mIvHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'mIvHaveRead'", ImageView.class);
        target.upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.upper, "field 'upper'", TextView.class);
        target.mLlChoseMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_mileage, "field 'mLlChoseMileage'", LinearLayout.class);
        target.mIvEndMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_end_mileage, "field 'mIvEndMileage'", ImageView.class);
        target.mIvOilWear = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_oil_wear, "field 'mIvOilWear'", ImageView.class);
        // Uses findRequiredView with no class, so the field receives a plain View and any view
        // type at this id is accepted; only a missing id throws.
        target.mViewMileage = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view_mileage, "field 'mViewMileage'");
        // This is the last lookup; once it returns, every field that unbind clears has been
        // assigned.
        target.mTvStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_mileage, "field 'mTvStartMileage'", AlignTextView.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this implementation. Without
     * that call, the fields stay set and the repeat-call check is skipped.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied into a local so the field can be cleared first while the local
        // still reaches the fragment for the nulling below.
        ApprovePickEquipmentDetailsFragment target = this.target;
        // The constructor always sets target, so null here can only mean unbind already ran; a
        // second call fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding itself holds no reference to the fragment once
        // unbind returns.
        this.target = null;

        // Clears the same fields the constructor set, in the same order, so the fragment stops
        // referencing views of a torn-down layout. Fragment code that reads these fields after
        // unbind sees null.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvIconSet = null;
        target.mLlTitle = null;
        target.mTvPickEquipmentNumber = null;
        target.mTvPickEquipmentCode = null;
        target.mTvPickEquipmentName = null;
        target.mTvPickEquipmentVersion = null;
        target.mTvPickEquipmentSupplier = null;
        target.mTvPickEquipmentType = null;
        target.mTvPickEquipmentOilWear = null;
        target.mTvPickEquipmentDailyRentalPrice = null;
        target.mEtPickEquipmentSignInClassSize = null;
        target.mIvCapacity = null;
        target.mTvPickEquipmentProjectName = null;
        target.mAlignTvPickEquipmentBillName = null;
        target.mTvPickEquipmentBillName = null;
        target.mTvPickEquipmentStartMileage = null;
        target.mTvPickEquipmentEndMileage = null;
        target.mTvPickEquipmentPickPersonName = null;
        target.mTvPickEquipmentSignInAdress = null;
        target.mTvPickEquipmentSignInTime = null;
        target.mTvPickEquipmentSignOutAdress = null;
        target.mTvPickEquipmentSignOutTime = null;
        target.mEtApproveRemark = null;
        target.mLlRemark = null;
        target.mEtSuperiorApproveOpinion = null;
        target.mLlSuperiorApproveOpinion = null;
        target.mEtApproveOpinion = null;
        target.mLlApproveOpinion = null;
        target.mLlChoseParent = null;
        target.mLlLookHelp = null;
        target.mLlChoseApprove = null;
        target.mTvChoseApprove = null;
        target.mIvChoseArrow = null;
        target.mLlChoseRv = null;
        target.mRvChoseApprove = null;
        target.mBtnSubmit = null;
        target.mBtnAgree = null;
        target.mBtnDisagree = null;
        target.mLlBtn = null;
        target.mIvHaveRead = null;
        target.upper = null;
        target.mLlChoseMileage = null;
        target.mIvEndMileage = null;
        target.mIvOilWear = null;
        // Like its lookup, this field is typed as a plain View, so clearing it needs no cast.
        target.mViewMileage = null;
        // This list must match the constructor's list. A lookup added above without a matching
        // line here leaves that field holding its view after unbind.
        target.mTvStartMileage = null;
    }
}
