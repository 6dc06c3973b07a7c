/*
 * Connects AddApproveFragment's view fields to the widgets of an inflated layout and later
 * disconnects them. The constructor looks up each widget by resource id under the given root view
 * and stores it in the matching fragment field. unbind drops its own reference to the fragment and
 * then sets those fields back to null. The two steps run in that order and once each, since a
 * second unbind throws.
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
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind when its
 * view goes away; one instance serves one bind and one unbind.
 */
public class AddApproveFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is non-null from construction until unbind, and its null value is how
   * a repeated unbind is detected.
   */
  private AddApproveFragment target;

  /**
   * Marked for the UI thread. Each lookup is required: if an id is absent under source, or the
   * widget there is not of the requested class, findRequiredViewAsType throws instead of leaving
   * the field null, and the quoted field name appears in that error.
   */
  @UiThread
  public AddApproveFragment_ViewBinding(AddApproveFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id comes from the io.rong.imkit library's R class rather than the app's own R, so
    // the layout must contain a view with that library id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApproveType = Utils.findRequiredViewAsType(source, R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
    target.llSelectApproverType = Utils.findRequiredViewAsType(source, R.id.ll_select_approver_type, "field 'llSelectApproverType'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.llSelectStartTime = Utils.findRequiredViewAsType(source, R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llSelectEndTime = Utils.findRequiredViewAsType(source, R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
    target.problem = Utils.findRequiredViewAsType(source, R.id.problem, "field 'problem'", EditText.class);
    target.llProblem = Utils.findRequiredViewAsType(source, R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.llSelectLeaveType = Utils.findRequiredViewAsType(source, R.id.ll_select_leave_type, "field 'llSelectLeaveType'", LinearLayout.class);
    target.rlLeaveType = Utils.findRequiredViewAsType(source, R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local so it can be nulled before the fragment's fields are
    // cleared; a null here means unbind already ran, which is reported as an
    // IllegalStateException.
    AddApproveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field releases the references to the old view tree, so it can be
    // garbage collected once the fragment's view is destroyed; code touching these fields
    // afterwards sees null.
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
  }
}
