/*
 * Binds an ApproveOwnerDetailsFragment to its layout, filling each view field from the inflated
 * tree and clearing those fields again. Binding happens entirely in the constructor on the UI
 * thread, and each id must exist with the expected widget type. unbind() then nulls every field
 * exactly once, so the fragment stops holding its views after they are destroyed. The same fields
 * are also listed with @BindView in the fragment itself.
 */
package com.fenvalix.projectmanager.work.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ApproveOwnerDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set while bound; setting it to null is how a repeated unbind() is recognised.
   */
  private ApproveOwnerDetailsFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class stops binding with an error
   * that quotes the field name.
   */
  @UiThread
  public ApproveOwnerDetailsFragment_ViewBinding(ApproveOwnerDetailsFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id is taken from the imported io.rong.imkit.R, while the other ids name the app's
    // R in full.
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
    // The approver label, copy count label, copy picker area and copy row are bound here in
    // addition to the views shared with the details screens; the fragment uses rlCopy as its
    // copy-list tap target.
    target.tvApproveName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_name, "field 'tvApproveName'", TextView.class);
    target.tvCopyName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_copy_name, "field 'tvCopyName'", TextView.class);
    target.llSelectCopyTo = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_copy_to, "field 'llSelectCopyTo'", LinearLayout.class);
    target.rlCopy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    target.tvSecondApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_second_approve_type, "field 'tvSecondApproveType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveOwnerDetailsFragment target = this.target;
    // A second unbind() throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is already marked spent while the fields are being nulled.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so no view is still
    // held once the layout is gone.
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
    target.tvApproveName = null;
    target.tvCopyName = null;
    target.llSelectCopyTo = null;
    target.rlCopy = null;
    target.tvSecondApproveType = null;
  }
}
