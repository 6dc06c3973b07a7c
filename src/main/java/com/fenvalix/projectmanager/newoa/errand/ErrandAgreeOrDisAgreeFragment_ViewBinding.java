/*
 * Wires the views of an errand approval fragment's layout into that fragment's fields and later
 * releases them. The constructor looks up each view by resource id inside the given root view,
 * casts it to the declared widget type and assigns it straight into the target fragment's fields.
 * Those fields must therefore be reachable from this class, and the layout must contain every id.
 * unbind clears the same fields and drops the stored target, so it can run only once after
 * binding.
 */
package com.fenvalix.projectmanager.newoa.errand;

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
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind when its
 * views are torn down.
 */
public class ErrandAgreeOrDisAgreeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it, and unbind treats null
   * as meaning it has already run.
   */
  private ErrandAgreeOrDisAgreeFragment target;

  /**
   * Must run on the main thread because it reads the view hierarchy. source is the root view that
   * is searched, and target receives every lookup result.
   */
  @UiThread
  public ErrandAgreeOrDisAgreeFragment_ViewBinding(ErrandAgreeOrDisAgreeFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if the found view is not of the
    // given class. The quoted field name only labels that error message. A layout without one of
    // these ids therefore fails here at bind time instead of leaving a field null.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTitleProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_problem, "field 'tvTitleProblem'", TextView.class);
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", TextView.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    // RecyclerView fields such as rvPhoto are only located here, with no adapter or layout manager
    // set.
    target.rvPhoto = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.upper = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.upper, "field 'upper'", TextView.class);
    target.etLastApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_last_approve_remark, "field 'etLastApproveRemark'", EditText.class);
    target.llLastRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_last_remark, "field 'llLastRemark'", LinearLayout.class);
    target.etApproveRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_approve_remark, "field 'etApproveRemark'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    // The agree and disagree buttons are bound as plain fields, and no click listeners are
    // attached in this class.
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
    target.mTvPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_post, "field 'mTvPost'", TextView.class);
    target.mTvStartAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_adress, "field 'mTvStartAdress'", TextView.class);
    target.mTvEndAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_adress, "field 'mTvEndAdress'", TextView.class);
    target.mTvAdvanceMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_advance_money, "field 'mTvAdvanceMoney'", TextView.class);
    target.mTvPeer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_peer, "field 'mTvPeer'", TextView.class);
    target.mRlPeer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_peer, "field 'mRlPeer'", RelativeLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind has to call this version so the fields
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local first lets the method clear this.target up front and still
    // reach the fragment's fields below.
    ErrandAgreeOrDisAgreeFragment target = this.target;
    // A second call, after the target has already been cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the released views be garbage-collected even if the fragment
    // outlives them. Any later access then fails with a NullPointerException instead of touching
    // stale views. Each field bound in the constructor needs a matching line here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProposer = null;
    target.tvDepartment = null;
    target.tvApproveType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvTitleProblem = null;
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
    target.mTvPost = null;
    target.mTvStartAdress = null;
    target.mTvEndAdress = null;
    target.mTvAdvanceMoney = null;
    target.mTvPeer = null;
    target.mRlPeer = null;
    target.mTvReason = null;
    target.rv_form = null;
    target.ll_form = null;
  }
}
