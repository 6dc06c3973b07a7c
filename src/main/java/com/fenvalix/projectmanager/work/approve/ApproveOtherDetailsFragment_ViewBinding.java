/*
 * Looks up each on-screen view of an ApproveOtherDetailsFragment in an inflated layout and stores
 * it in that fragment's fields, and later clears those fields. The constructor does all the
 * lookups at once, casting each view to the field's widget type. unbind() reverses this exactly
 * once. It must run on the UI thread before the fragment's views are discarded, so the fragment no
 * longer holds on to them.
 */
package com.fenvalix.projectmanager.work.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ApproveOtherDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind(), which is how a second
   * unbind() is detected.
   */
  private ApproveOtherDetailsFragment target;

  /**
   * Each lookup searches the source view tree by id and fails at once if the id is absent or has
   * the wrong widget type, using the quoted field name in the error text, so a layout that lacks
   * any of these ids cannot bind.
   */
  @UiThread
  public ApproveOtherDetailsFragment_ViewBinding(ApproveOtherDetailsFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Unlike the other lookups, the title id is taken from io.rong.imkit.R, the imported resource
    // class of the messaging library, while every other id is written out as
    // com.fenvalix.projectmanager.R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
    target.tvStartLeave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_leave, "field 'tvStartLeave'", TextView.class);
    target.rlLeave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_leave, "field 'rlLeave'", RelativeLayout.class);
    target.tvLineLeave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line_leave, "field 'tvLineLeave'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", TextView.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.img3, "field 'img3'", ImageView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    // tvOpinion is bound as an EditText, not a TextView, so the opinion can be typed by the user
    // rather than only shown.
    target.tvOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_opinion, "field 'tvOpinion'", EditText.class);
    target.llOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion, "field 'llOpinion'", LinearLayout.class);
    // Both submit buttons are only bound here; their click handling is set up by the fragment
    // itself.
    target.btnSubmitDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit_disagree, "field 'btnSubmitDisagree'", Button.class);
    target.btnSubmitAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit_agree, "field 'btnSubmitAgree'", Button.class);
    target.tvSecondApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_second_approve_type, "field 'tvSecondApproveType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveOtherDetailsFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even partway through, this binding
    // no longer counts as live.
    this.target = null;

    // Nulling every bound field lets the old view tree be garbage collected while the fragment
    // object lives on.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProposer = null;
    target.tvDepartment = null;
    target.tvApproveType = null;
    target.tvStartLeave = null;
    target.rlLeave = null;
    target.tvLineLeave = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.problem = null;
    target.llProblem = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llAccessory = null;
    target.tvOpinion = null;
    target.llOpinion = null;
    target.btnSubmitDisagree = null;
    target.btnSubmitAgree = null;
    target.tvSecondApproveType = null;
  }
}
