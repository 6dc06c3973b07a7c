/*
 * Connects an ApprovePickOilDetailsFragment to the views of its inflated layout. The constructor
 * looks up each view by resource id inside a given root view and stores it in the matching
 * fragment field. Later, unbind sets all those fields back to null. The binding holds the fragment
 * from construction until unbind, and that reference also marks whether the bindings are still
 * live. Unbind may run only once per binding object; a second call throws rather than silently
 * doing nothing.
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
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and release all of its
 * view references with one unbind call.
 */
public class ApprovePickOilDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; non-null from the constructor until the first unbind,
   * which sets it to null.
   */
  private ApprovePickOilDetailsFragment target;

  /**
   * Must run on the UI thread. Source is the root view searched for every id below, so it has to
   * be the layout that contains all of them. The fragment fields are assigned directly, so they
   * cannot be private and this class must be in the fragment's package.
   */
  @UiThread
  public ApprovePickOilDetailsFragment_ViewBinding(ApprovePickOilDetailsFragment target,
      View source) {
    // Stored before any lookup so that unbind has a fragment to clear. If a lookup below throws,
    // construction fails and no binding object is returned.
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and casts the view to the given
    // class. If the view is absent, it throws an exception whose message includes the quoted field
    // description. So a layout where iv_back is missing or is not an ImageView fails here rather
    // than at first use.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // This id is read from the imported R class, while every other lookup names the app's R class
    // in full. Either way, source must contain a view carrying that id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mTvPickOilNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_number, "field 'mTvPickOilNumber'", TextView.class);
    target.mTvPickOilCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_code, "field 'mTvPickOilCode'", TextView.class);
    target.mTvPickOilName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_name, "field 'mTvPickOilName'", TextView.class);
    target.mTvPickOilUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_unit, "field 'mTvPickOilUnit'", TextView.class);
    target.mTvPickOilUnitPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_unit_price, "field 'mTvPickOilUnitPrice'", TextView.class);
    target.mTvPickOilQuantity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_quantity, "field 'mTvPickOilQuantity'", TextView.class);
    target.mTvPickOilAggregateAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_aggregate_amount, "field 'mTvPickOilAggregateAmount'", TextView.class);
    target.mTvPickOilSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_supplier, "field 'mTvPickOilSupplier'", TextView.class);
    target.mTvPickOilPickType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_pick_type, "field 'mTvPickOilPickType'", TextView.class);
    target.mTvPickOilProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_project_name, "field 'mTvPickOilProjectName'", TextView.class);
    // The bill-name label is bound as AlignTextView, the app's own widget, so the layout element
    // for this id must be that class or a subclass.
    target.mAlignTvPickOilBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.aligntv_pick_oil_bill_name, "field 'mAlignTvPickOilBillName'", AlignTextView.class);
    target.mTvPickOilBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_bill_name, "field 'mTvPickOilBillName'", TextView.class);
    target.mTvPickOilStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_start_mileage, "field 'mTvPickOilStartMileage'", TextView.class);
    target.mTvPickOilFuelChargingEquipment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_fuel_charging_equipment, "field 'mTvPickOilFuelChargingEquipment'", TextView.class);
    target.mTvPickOilAllocateProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_allocate_project_name, "field 'mTvPickOilAllocateProjectName'", TextView.class);
    target.mTvPickOilAllocateBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_allocate_bill_name, "field 'mTvPickOilAllocateBillName'", TextView.class);
    target.mTvPickOilAllocateStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_allocate_start_mileage, "field 'mTvPickOilAllocateStartMileage'", TextView.class);
    target.mTvPickOilPickPersonName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_pick_person_name, "field 'mTvPickOilPickPersonName'", TextView.class);
    target.mTvPickOilSignInAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_sign_in_adress, "field 'mTvPickOilSignInAdress'", TextView.class);
    target.mTvPickOilSignInTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_oil_sign_in_time, "field 'mTvPickOilSignInTime'", TextView.class);
    // Each EditText and its LinearLayout container are bound separately. The fragment can then
    // read the entered remark and opinions and also show or hide each whole row.
    target.mEtApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_remark, "field 'mEtApproveRemark'", EditText.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mEtSuperiorApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_superior_approve_opinion, "field 'mEtSuperiorApproveOpinion'", EditText.class);
    target.mLlSuperiorApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_superior_approve_opinion, "field 'mLlSuperiorApproveOpinion'", LinearLayout.class);
    target.mEtApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_opinion, "field 'mEtApproveOpinion'", EditText.class);
    target.mLlApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_opinion, "field 'mLlApproveOpinion'", LinearLayout.class);
    target.mLlLookHelp = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
    target.mTvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
    target.mLlChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
    // The RecyclerView is only located here; no adapter or layout manager is set in this binding.
    target.mRvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
    target.mLlChoseParent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
    // The submit, agree and disagree buttons are only located; no click listeners are attached in
    // this class.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mBtnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    target.mBtnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mIvHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'mIvHaveRead'", ImageView.class);
    // Unlike its neighbours, this field has no m prefix. The description string still names it
    // exactly as declared, so an error message points to the right field.
    target.upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.upper, "field 'upper'", TextView.class);
    target.mLlBill = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_bill, "field 'mLlBill'", LinearLayout.class);
    // Divider lines are found with findRequiredView, which does no cast. These fields are
    // therefore plain View references, and any view class is accepted for these ids.
    target.mLineBill = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_bill, "field 'mLineBill'");
    target.mLlStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_start_mileage, "field 'mLlStartMileage'", LinearLayout.class);
    target.mLineStartMileage = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_start_mileage, "field 'mLineStartMileage'");
    target.mLlFuelChargingEquipment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_fuel_charging_equipment, "field 'mLlFuelChargingEquipment'", LinearLayout.class);
    target.mLineFuelChargingEquipment = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_fuel_charging_equipment, "field 'mLineFuelChargingEquipment'");
    target.mLlAllocate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_allocate, "field 'mLlAllocate'", LinearLayout.class);
    // These three fields are bound as AlignTextView, so their layout elements must be that widget
    // or a subclass, or the cast in the lookup fails.
    target.mTvStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_mileage, "field 'mTvStartMileage'", AlignTextView.class);
    target.tvDbListName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_db_list_name, "field 'tvDbListName'", AlignTextView.class);
    target.tvDbPreNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_db_pre_number, "field 'tvDbPreNumber'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovePickOilDetailsFragment target = this.target;
    // A call after target was already cleared throws IllegalStateException, so a repeated unbind
    // is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields are touched. This binding then never
    // refers to the fragment again, and any later unbind takes the throw branch above.
    this.target = null;

    // Every field set in the constructor is reset here, in the same order. A field added to one
    // list must be added to the other, or the fragment keeps a stale view reference after unbind.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mTvPickOilNumber = null;
    target.mTvPickOilCode = null;
    target.mTvPickOilName = null;
    target.mTvPickOilUnit = null;
    target.mTvPickOilUnitPrice = null;
    target.mTvPickOilQuantity = null;
    target.mTvPickOilAggregateAmount = null;
    target.mTvPickOilSupplier = null;
    target.mTvPickOilPickType = null;
    target.mTvPickOilProjectName = null;
    target.mAlignTvPickOilBillName = null;
    target.mTvPickOilBillName = null;
    target.mTvPickOilStartMileage = null;
    target.mTvPickOilFuelChargingEquipment = null;
    target.mTvPickOilAllocateProjectName = null;
    target.mTvPickOilAllocateBillName = null;
    target.mTvPickOilAllocateStartMileage = null;
    target.mTvPickOilPickPersonName = null;
    target.mTvPickOilSignInAdress = null;
    target.mTvPickOilSignInTime = null;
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
    target.mLlStartMileage = null;
    target.mLineStartMileage = null;
    target.mLlFuelChargingEquipment = null;
    target.mLineFuelChargingEquipment = null;
    target.mLlAllocate = null;
    target.mTvStartMileage = null;
    target.tvDbListName = null;
    // After this last assignment all of the fragment's bound view fields are null, so fragment
    // code that runs afterwards must not assume they are still set.
    target.tvDbPreNumber = null;
  }
}
