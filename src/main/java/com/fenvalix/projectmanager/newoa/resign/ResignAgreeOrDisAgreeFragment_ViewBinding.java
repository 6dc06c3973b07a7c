/*
 * Connects views from an inflated layout to fields of the fragment passed in, and later releases
 * them. The constructor looks up each view by id under the given root, checks its type and stores
 * it on the target. unbind clears the target reference and sets the same forty-one fields back to
 * null. Construction must happen on the UI thread after the layout exists, and unbind succeeds
 * only once per instance.
 */
package com.fenvalix.projectmanager.newoa.resign;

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

import io.rong.imkit.R;

/**
 * Implements Unbinder so the owner can keep this object and call unbind when its views are torn
 * down.
 */
public class ResignAgreeOrDisAgreeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private ResignAgreeOrDisAgreeFragment target;

  /**
   * Each lookup uses findRequiredViewAsType. That call throws IllegalStateException naming the
   * quoted field if the id is absent under source or the view is not of the stated class. So a
   * layout change that removes or retypes any of these ids makes construction fail at once instead
   * of leaving a null field. The target's fields are assigned directly, so they must be visible
   * from this package.
   */
  @UiThread
  public ResignAgreeOrDisAgreeFragment_ViewBinding(ResignAgreeOrDisAgreeFragment target,
      View source) {
    this.target = target;

    // Most ids here come from the app's own R class written out in full, because the simple name R
    // in this file is imported from another package.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Unlike its neighbours, this id resolves through the imported R class, so the inflated layout
    // must contain a TextView under that class's tv_title id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", TextView.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    // RecyclerView fields only receive the view here; no adapter or layout manager is set by this
    // class.
    target.rvPhoto = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.upper, "field 'upper'", TextView.class);
    target.etLastApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_last_approve_remark, "field 'etLastApproveRemark'", EditText.class);
    target.llLastRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_last_remark, "field 'llLastRemark'", LinearLayout.class);
    target.etApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_remark, "field 'etApproveRemark'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'btnAgree'", Button.class);
    target.btnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'btnDisagree'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.ivHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'ivHaveRead'", ImageView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.rlLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvOfficialTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_official_title, "field 'mTvOfficialTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mTvApplicationTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_application_time, "field 'mTvApplicationTime'", TextView.class);
    target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
    target.mTvLastInterview = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_last_interview, "field 'mTvLastInterview'", TextView.class);
    target.mLlSelectLastInterview = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_last_interview, "field 'mLlSelectLastInterview'", LinearLayout.class);
    target.mTvLastInterviewResult = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_last_interview_result, "field 'mTvLastInterviewResult'", TextView.class);
    target.mLlSelectLastInterviewResult = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_last_interview_result, "field 'mLlSelectLastInterviewResult'", LinearLayout.class);
    target.mTvInterview = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_interview, "field 'mTvInterview'", TextView.class);
    target.mLlSelectInterview = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_interview, "field 'mLlSelectInterview'", LinearLayout.class);
    target.mTvInterviewResult = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_interview_result, "field 'mTvInterviewResult'", TextView.class);
    target.mLlSelectInterviewResult = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_interview_result, "field 'mLlSelectInterviewResult'", LinearLayout.class);
  }

  /**
   * Subclasses that override this to add their own cleanup must call this version, as CallSuper
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so the nulling below can
    // still reach it.
    ResignAgreeOrDisAgreeFragment target = this.target;
    // A second call finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from keeping the old view hierarchy reachable
    // after its views are destroyed. Any field added to the constructor needs a matching line
    // here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProposer = null;
    target.tvDepartment = null;
    target.tvApproveType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.problem = null;
    target.llProblem = null;
    target.rvPhoto = null;
    target.llAccessory = null;
    target.upper = null;
    target.etLastApproveRemark = null;
    target.llLastRemark = null;
    target.etApproveRemark = null;
    target.llRemark = null;
    target.btnAgree = null;
    target.btnDisagree = null;
    target.llBtn = null;
    target.ivHaveRead = null;
    target.tvLeaveType = null;
    target.rlLeaveType = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_look_help = null;
    target.mTvCode = null;
    target.mTvOfficialTitle = null;
    target.mTvSubtitle = null;
    target.mTvApplicationTime = null;
    target.rv_form = null;
    target.ll_form = null;
    target.mTvLastInterview = null;
    target.mLlSelectLastInterview = null;
    target.mTvLastInterviewResult = null;
    target.mLlSelectLastInterviewResult = null;
    target.mTvInterview = null;
    target.mLlSelectInterview = null;
    target.mTvInterviewResult = null;
    target.mLlSelectInterviewResult = null;
  }
}
