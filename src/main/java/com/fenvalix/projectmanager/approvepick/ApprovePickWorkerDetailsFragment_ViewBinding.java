/*
 * Connects an ApprovePickWorkerDetailsFragment to the views of its inflated layout and later
 * releases them. The constructor looks up each view by id inside the given root view and stores it
 * directly in the fragment's fields. Those fields are usable only after construction and until
 * unbind. unbind first clears the stored fragment reference, then sets every bound field back to
 * null, so each binding instance can be unbound only once. Any field added to one method needs a
 * matching line in the other, or it will either never be set or never be released.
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
 * Implements butterknife's Unbinder, so the owner can keep this object as that interface and call
 * unbind without knowing the fragment type.
 */
public class ApprovePickWorkerDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this instance filled. It is non-null from construction until unbind, and
   * unbind relies on its null value to detect a repeated call.
   */
  private ApprovePickWorkerDetailsFragment target;

  /**
   * Must run on the main thread after the layout has been inflated into source, because every
   * lookup searches source's view hierarchy. A missing id, or a view of an incompatible class,
   * makes the lookup throw IllegalStateException. In that case the fields assigned before the
   * failing line stay set and the later ones are left untouched.
   */
  @UiThread
  public ApprovePickWorkerDetailsFragment_ViewBinding(ApprovePickWorkerDetailsFragment target,
      View source) {
    this.target = target;

    // The quoted text after each id names the field being assigned. Butterknife uses it only in
    // the exception message when that lookup fails, so it should match the field on the same line
    // to keep failures readable.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mTvPickWorkerNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_number, "field 'mTvPickWorkerNumber'", TextView.class);
    target.mTvPickWorkerName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_name, "field 'mTvPickWorkerName'", TextView.class);
    target.mTvPickWorkerType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_type, "field 'mTvPickWorkerType'", TextView.class);
    target.mTvPickWorkerIdcard = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_idcard, "field 'mTvPickWorkerIdcard'", TextView.class);
    target.mTvPickWorkerSignInType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_sign_in_type, "field 'mTvPickWorkerSignInType'", TextView.class);
    target.mTvPickWorkerAggregateAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_aggregate_amount, "field 'mTvPickWorkerAggregateAmount'", TextView.class);
    // The workday entry is cast to the custom SecondEditText widget, so the layout view with this
    // id must be that class or a subclass, or the lookup throws.
    target.mEtPickWorkerWorkday = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_pick_worker_workday, "field 'mEtPickWorkerWorkday'", SecondEditText.class);
    target.mTvPickWorkerProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_project_name, "field 'mTvPickWorkerProjectName'", TextView.class);
    // AlignTextView is another custom widget, and the same cast rule applies here and to the start
    // mileage view bound at the end.
    target.mAlignTvPickWorkerBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.aligntv_pick_worker_bill_name, "field 'mAlignTvPickWorkerBillName'", AlignTextView.class);
    target.mTvPickWorkerBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_bill_name, "field 'mTvPickWorkerBillName'", TextView.class);
    target.mTvPickWorkerStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_start_mileage, "field 'mTvPickWorkerStartMileage'", TextView.class);
    target.mTvPickWorkerEndMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_end_mileage, "field 'mTvPickWorkerEndMileage'", TextView.class);
    target.mTvPickWorkerPickPersonName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_pick_person_name, "field 'mTvPickWorkerPickPersonName'", TextView.class);
    target.mTvPickWorkerSignInAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_sign_in_adress, "field 'mTvPickWorkerSignInAdress'", TextView.class);
    target.mTvPickWorkerSignInTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_sign_in_time, "field 'mTvPickWorkerSignInTime'", TextView.class);
    target.mTvPickWorkerSignOutAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_sign_out_adress, "field 'mTvPickWorkerSignOutAdress'", TextView.class);
    target.mTvPickWorkerSignOutTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pick_worker_sign_out_time, "field 'mTvPickWorkerSignOutTime'", TextView.class);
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
    // The cast targets the support library RecyclerView, so the layout must declare that class
    // rather than a different RecyclerView implementation.
    target.mRvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mBtnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    target.mBtnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mIvHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'mIvHaveRead'", ImageView.class);
    target.upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.upper, "field 'upper'", TextView.class);
    target.mLlAggregateAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_aggregate_amount, "field 'mLlAggregateAmount'", LinearLayout.class);
    target.mIvCapacity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_capacity, "field 'mIvCapacity'", ImageView.class);
    target.mIvAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_amount, "field 'mIvAmount'", ImageView.class);
    target.mIvEndMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_end_mileage, "field 'mIvEndMileage'", ImageView.class);
    target.mLlWorkday = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_workday, "field 'mLlWorkday'", LinearLayout.class);
    target.mLlChoseMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_mileage, "field 'mLlChoseMileage'", LinearLayout.class);
    // Bound with findRequiredView rather than the typed variant, so any View class is accepted and
    // only the presence of the id is checked.
    target.mViewMileage = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view_mileage, "field 'mViewMileage'");
    target.mTvStartMileage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_mileage, "field 'mTvStartMileage'", AlignTextView.class);
  }

  /**
   * A subclass that overrides unbind must call this version. Otherwise its fields stay set and the
   * repeated-call check never runs.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the shared field can be cleared before the view fields are, while
    // the fragment is still reachable for nulling them.
    ApprovePickWorkerDetailsFragment target = this.target;
    // A second call finds target already null and fails here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference means this binding object no longer keeps the fragment reachable.
    this.target = null;

    // Nulling the view fields stops the fragment from holding the old view hierarchy after unbind,
    // for example while the fragment instance outlives its views. Any fragment code that reads
    // these fields afterwards sees null and must check for it.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mTvPickWorkerNumber = null;
    target.mTvPickWorkerName = null;
    target.mTvPickWorkerType = null;
    target.mTvPickWorkerIdcard = null;
    target.mTvPickWorkerSignInType = null;
    target.mTvPickWorkerAggregateAmount = null;
    target.mEtPickWorkerWorkday = null;
    target.mTvPickWorkerProjectName = null;
    target.mAlignTvPickWorkerBillName = null;
    target.mTvPickWorkerBillName = null;
    target.mTvPickWorkerStartMileage = null;
    target.mTvPickWorkerEndMileage = null;
    target.mTvPickWorkerPickPersonName = null;
    target.mTvPickWorkerSignInAdress = null;
    target.mTvPickWorkerSignInTime = null;
    target.mTvPickWorkerSignOutAdress = null;
    target.mTvPickWorkerSignOutTime = null;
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
    target.mLlAggregateAmount = null;
    target.mIvCapacity = null;
    target.mIvAmount = null;
    target.mIvEndMileage = null;
    target.mLlWorkday = null;
    target.mLlChoseMileage = null;
    target.mViewMileage = null;
    target.mTvStartMileage = null;
  }
}
