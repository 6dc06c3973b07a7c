/*
 * Connects an ApprovePickCarDetailsFragment to the views of its inflated layout, and later
 * disconnects it. The constructor looks up each view by resource id inside the given root view and
 * stores it directly into a field of the fragment, so the fragment can use those fields only after
 * this binding has been built from its layout. unbind is the only way back: it drops the stored
 * fragment reference, then sets every field the constructor filled back to null, in the same
 * order. Each binding allows one unbind; a second call throws.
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
 * Implements Butter Knife's Unbinder so the fragment can keep this object and call unbind when its
 * view is torn down.
 */
public class ApprovePickCarDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. It is non-null from construction until the first unbind, and
   * its null value is what marks the bindings as cleared.
   */
  private ApprovePickCarDetailsFragment target;

  /**
   * Must run on the UI thread because it reads the view hierarchy. source is the root view the
   * fragment's layout was inflated into, and every id below has to exist under it.
   */
  @UiThread
  public ApprovePickCarDetailsFragment_ViewBinding(ApprovePickCarDetailsFragment target,
      View source) {
    // Stored so that unbind can later reach the same fragment without being passed it again.
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class. If
    // the id is missing, it throws with the quoted field description in the message, and a view of
    // another class also fails, so the layout and the field types must stay in step.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    // The read-only detail rows of the pick-car record start here, and all of them are plain
    // TextView lookups.
    target.mTvPickCarNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_number, "field 'mTvPickCarNumber'", TextView.class);
    target.mTvPickCarFleet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_fleet, "field 'mTvPickCarFleet'", TextView.class);
    target.mTvPickCarStockground = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_stockground, "field 'mTvPickCarStockground'", TextView.class);
    target.mTvPickCarCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_code, "field 'mTvPickCarCode'", TextView.class);
    target.mTvPickCarName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_name, "field 'mTvPickCarName'", TextView.class);
    target.mTvPickCarPlateNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_plate_number, "field 'mTvPickCarPlateNumber'", TextView.class);
    target.mTvPickCarTypeOfTransportation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_type_of_transportation, "field 'mTvPickCarTypeOfTransportation'", TextView.class);
    // Aligned label views are bound separately from the TextViews that hold the matching values,
    // so the rated capacity, actual capacity and bill name rows each yield two fields.
    target.mAlignTvPickCarRatedLoadCapacity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.aligntv_pick_car_rated_load_capacity, "field 'mAlignTvPickCarRatedLoadCapacity'", AlignTextView.class);
    target.mTvPickCarRatedLoadCapacity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_rated_load_capacity, "field 'mTvPickCarRatedLoadCapacity'", TextView.class);
    // Container layouts such as this one are bound alongside their children, which lets the
    // fragment show or hide a whole row at once instead of each child.
    target.mLlRealAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_real_amount, "field 'mLlRealAmount'", LinearLayout.class);
    target.mIvCapacity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_capacity, "field 'mIvCapacity'", ImageView.class);
    target.mAlignTvPickCarActualCapacity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.aligntv_pick_car_actual_capacity, "field 'mAlignTvPickCarActualCapacity'", AlignTextView.class);
    target.mTvPickCarActualCapacity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_actual_capacity, "field 'mTvPickCarActualCapacity'", TextView.class);
    target.mTvPickCarHaulDistance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_haul_distance, "field 'mTvPickCarHaulDistance'", TextView.class);
    target.mTvPickCarTransportationCost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_transportation_cost, "field 'mTvPickCarTransportationCost'", TextView.class);
    target.mTvPickCarProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_project_name, "field 'mTvPickCarProjectName'", TextView.class);
    target.mAlignTvPickCarBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.aligntv_pick_car_bill_name, "field 'mAlignTvPickCarBillName'", AlignTextView.class);
    target.mTvPickCarBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_bill_name, "field 'mTvPickCarBillName'", TextView.class);
    // The sign-in, start and end mileage values are bound here, and their enclosing rows are bound
    // near the end under separate LinearLayout fields.
    target.mTvPickCarSignInMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_sign_in_mileage, "field 'mTvPickCarSignInMileage'", TextView.class);
    target.mTvPickCarStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_start_mileage, "field 'mTvPickCarStartMileage'", TextView.class);
    target.mTvPickCarEndMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_end_mileage, "field 'mTvPickCarEndMileage'", TextView.class);
    target.mTvPickCarPickPersonName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_pick_person_name, "field 'mTvPickCarPickPersonName'", TextView.class);
    target.mTvPickCarSignInAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_sign_in_adress, "field 'mTvPickCarSignInAdress'", TextView.class);
    target.mTvPickCarSignInTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_car_sign_in_time, "field 'mTvPickCarSignInTime'", TextView.class);
    // Each of the three EditText fields (remark, superior opinion and own opinion) sits next to a
    // LinearLayout that is bound right after it.
    target.mEtApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_remark, "field 'mEtApproveRemark'", EditText.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'mLlRemark'", LinearLayout.class);
    target.mEtSuperiorApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_superior_approve_opinion, "field 'mEtSuperiorApproveOpinion'", EditText.class);
    target.mLlSuperiorApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_superior_approve_opinion, "field 'mLlSuperiorApproveOpinion'", LinearLayout.class);
    target.mEtApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_opinion, "field 'mEtApproveOpinion'", EditText.class);
    target.mLlApproveOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_opinion, "field 'mLlApproveOpinion'", LinearLayout.class);
    target.mLlLookHelp = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
    target.mTvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
    target.mLlChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
    // The RecyclerView is only located here, and setting its adapter and layout manager is left to
    // the fragment.
    target.mRvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
    target.mLlChoseParent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
    // The submit, agree and disagree buttons are bound as fields only, and this binding attaches
    // no click listeners to them.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mBtnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    target.mBtnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mIvHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'mIvHaveRead'", ImageView.class);
    // This field name breaks the m prefix pattern but is bound and cleared the same way as the
    // others.
    target.upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.upper, "field 'upper'", TextView.class);
    target.mLlTransportation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_transportation, "field 'mLlTransportation'", LinearLayout.class);
    target.mLlSignInMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_sign_in_mileage, "field 'mLlSignInMileage'", LinearLayout.class);
    target.mLlStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_start_mileage, "field 'mLlStartMileage'", LinearLayout.class);
    target.mLlEndMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_end_mileage, "field 'mLlEndMileage'", LinearLayout.class);
    // Last lookup. If any earlier lookup throws, the constructor never completes and the fragment
    // keeps only the fields assigned before the failing one.
    target.mLlStockground = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_stockground, "field 'mLlStockground'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides this method to call it, so the fragment fields
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be reset before clearing, while the fragment stays
    // reachable through the local.
    ApprovePickCarDetailsFragment target = this.target;
    // A second call finds target null and throws IllegalStateException, so callers must unbind
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    // Nulling the view fields stops the fragment from keeping its old view hierarchy alive after
    // unbind, and these fields must not be read again until a new binding is built.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mTvPickCarNumber = null;
    target.mTvPickCarFleet = null;
    target.mTvPickCarStockground = null;
    target.mTvPickCarCode = null;
    target.mTvPickCarName = null;
    target.mTvPickCarPlateNumber = null;
    target.mTvPickCarTypeOfTransportation = null;
    target.mAlignTvPickCarRatedLoadCapacity = null;
    target.mTvPickCarRatedLoadCapacity = null;
    target.mLlRealAmount = null;
    target.mIvCapacity = null;
    target.mAlignTvPickCarActualCapacity = null;
    target.mTvPickCarActualCapacity = null;
    target.mTvPickCarHaulDistance = null;
    target.mTvPickCarTransportationCost = null;
    target.mTvPickCarProjectName = null;
    target.mAlignTvPickCarBillName = null;
    target.mTvPickCarBillName = null;
    target.mTvPickCarSignInMileage = null;
    target.mTvPickCarStartMileage = null;
    target.mTvPickCarEndMileage = null;
    target.mTvPickCarPickPersonName = null;
    target.mTvPickCarSignInAdress = null;
    target.mTvPickCarSignInTime = null;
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
    target.mLlTransportation = null;
    target.mLlSignInMileage = null;
    target.mLlStartMileage = null;
    target.mLlEndMileage = null;
    // Last field cleared. This list mirrors the constructor one for one, so a field added there
    // but not here would stay referenced after unbind.
    target.mLlStockground = null;
  }
}
