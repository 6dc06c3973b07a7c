/*
 * Binds the widgets of ApproveAgreeOrDisAgreeFragment's layout into that fragment's fields and
 * releases them again. The constructor resolves each field by id under the root view. unbind drops
 * the fragment reference first and then nulls every field it set, so the pair acts as a one-shot
 * bind and release.
 */
package com.fenvalix.projectmanager.work.approve;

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

/**
 * Used as the fragment's ButterKnife Unbinder; the fragment calls unbind once its view is no
 * longer needed.
 */
public class ApproveAgreeOrDisAgreeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ApproveAgreeOrDisAgreeFragment target;

  /**
   * Intended for the UI thread. Any missing id or wrong widget class makes findRequiredViewAsType
   * throw, so the layout must hold every one of these views, including both remark fields and the
   * agree and disagree buttons.
   */
  @UiThread
  public ApproveAgreeOrDisAgreeFragment_ViewBinding(ApproveAgreeOrDisAgreeFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is looked up through io.rong.imkit.R, the library's resource class, not the app's
    // R.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApproveType = Utils.findRequiredViewAsType(source, R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // problem is requested as a TextView, so the fragment field must be declared as TextView or a
    // supertype of it.
    target.problem = Utils.findRequiredViewAsType(source, R.id.problem, "field 'problem'", TextView.class);
    target.llProblem = Utils.findRequiredViewAsType(source, R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.upper = Utils.findRequiredViewAsType(source, R.id.upper, "field 'upper'", TextView.class);
    target.etLastApproveRemark = Utils.findRequiredViewAsType(source, R.id.et_last_approve_remark, "field 'etLastApproveRemark'", EditText.class);
    target.llLastRemark = Utils.findRequiredViewAsType(source, R.id.ll_last_remark, "field 'llLastRemark'", LinearLayout.class);
    target.etApproveRemark = Utils.findRequiredViewAsType(source, R.id.et_approve_remark, "field 'etApproveRemark'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
    target.btnDisagree = Utils.findRequiredViewAsType(source, R.id.btn_disagree, "field 'btnDisagree'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.ivHaveRead = Utils.findRequiredViewAsType(source, R.id.iv_have_read, "field 'ivHaveRead'", ImageView.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.rlLeaveType = Utils.findRequiredViewAsType(source, R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
  }

  /**
   * Subclasses overriding unbind must invoke this one too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing this.target before the field loop makes a second call fail fast with
    // IllegalStateException instead of nulling again.
    ApproveAgreeOrDisAgreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this loop the fragment holds no view references, so none of these fields may be used
    // until a new binding is made.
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
  }
}
