/*
 * Connects the view fields of an AddApproveFragment to views inside a given root view, and later
 * clears them. The constructor looks up each view by id, casts it to the field's declared type and
 * writes it straight into the fragment's field. unbind reverses this by setting the same fields to
 * null. The object holds the fragment only between those two calls, so unbind can succeed once per
 * binding.
 */
package com.fenvalix.projectmanager.newoa.approve;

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

public class AddApproveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private AddApproveFragment target;

  @UiThread
  public AddApproveFragment_ViewBinding(AddApproveFragment target, View source) {
    this.target = target;

    // The bare R is io.rong.imkit.R, taken from the imports, so iv_back, tv_title, tv_right and
    // tv_save are read from that class. Each lookup throws IllegalStateException quoting the field
    // description if the id is absent from source or the view has another type. Construction
    // therefore stops at the first such view, and the fields before it stay assigned.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // From here on most ids are qualified with the app's own R class; only tv_start_time,
    // iv_add_picture, rv and btn_submit below still go through the imported one.
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
    target.llSelectApproverType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_approver_type, "field 'llSelectApproverType'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.llSelectStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llSelectEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
    target.tvTitleProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_problem, "field 'tvTitleProblem'", TextView.class);
    // problem is bound as an EditText here, so the fragment field must be declared as EditText or
    // one of its supertypes for the assignment to compile.
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.llSelectLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_leave_type, "field 'llSelectLeaveType'", LinearLayout.class);
    target.rlLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
    // The quoted string appears only in error messages; the lookup depends on the id, and the
    // assignment depends on the field name written on the left.
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    // These fields keep an m prefix that their ids drop, which works because each id is paired
    // with its field explicitly rather than matched by name.
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddApproveFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field writes, so the instance counts as unbound from this point
    // on.
    this.target = null;

    // Clears the same 31 fields that the constructor assigned, in the same order; a field added to
    // one list has to be added to the other. After this, fragment code that reads these fields
    // gets null, and the fragment no longer keeps the views reachable.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSave = null;
    target.tvProposer = null;
    target.tvDepartment = null;
    target.tvApproveType = null;
    target.llSelectApproverType = null;
    target.tvStartTime = null;
    target.llSelectStartTime = null;
    target.tvEndTime = null;
    target.llSelectEndTime = null;
    target.tvTitleProblem = null;
    target.problem = null;
    target.llProblem = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.llAccessory = null;
    target.btnSubmit = null;
    target.tvLeaveType = null;
    target.llSelectLeaveType = null;
    target.rlLeaveType = null;
    target.ll_approve_parent = null;
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.mLlDeputyTitle = null;
    target.mTvDeputyTitle = null;
    target.mTvPositiveTitle = null;
  }
}
