/*
 * Binds the views of EditErrandApproveFragment's inflated layout to that fragment's fields and
 * later releases them. The constructor resolves forty-one views by resource id under source,
 * checks each view's class and stores it straight into the fragment. This includes a form list and
 * its container that the add-screen binding does not touch. unbind clears the target reference
 * first and then nulls each of those fields, and refuses to run twice. The fragment must create
 * this object after inflating its layout, keep it, and call unbind once when its view goes away.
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

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Binding for one EditErrandApproveFragment instance. Its single field tells whether the
 * fragment's views are currently bound.
 */
public class EditErrandApproveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks that the fields have already been
   * released.
   */
  private EditErrandApproveFragment target;

  /**
   * Runs on the main thread because it walks the view tree under source. Any id missing from that
   * tree, or any view of the wrong class, makes the lookup throw immediately. A layout that omits
   * rv_form or ll_form will therefore fail to bind for this fragment even if it carries every
   * other view.
   */
  @UiThread
  public EditErrandApproveFragment_ViewBinding(EditErrandApproveFragment target, View source) {
    this.target = target;

    // The quoted string only labels the field in the failure message. Lookups are independent of
    // one another, so their order has no effect on the result.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Resolved through the library R class imported above, unlike the fully qualified app ids on
    // every other line. Editing the import would change which id is used for this field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
    target.llSelectApproverType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_approver_type, "field 'llSelectApproverType'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.llSelectStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llSelectEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
    target.tvTitleProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_problem, "field 'tvTitleProblem'", TextView.class);
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    // Only the list view is bound. The fragment must attach an adapter and layout manager itself.
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.llSelectLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_leave_type, "field 'llSelectLeaveType'", LinearLayout.class);
    target.rlLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_post, "field 'mTvPost'", TextView.class);
    target.mEtStartAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_start_adress, "field 'mEtStartAdress'", EditText.class);
    target.mEtEndAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_end_adress, "field 'mEtEndAdress'", EditText.class);
    // Requires the project's SecondEditText under et_advance_money. A plain EditText in the layout
    // would fail the class check here.
    target.mEtAdvanceMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_advance_money, "field 'mEtAdvanceMoney'", SecondEditText.class);
    target.mTvPeer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_peer, "field 'mTvPeer'", TextView.class);
    target.mLlSelectPeer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_peer, "field 'mLlSelectPeer'", LinearLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mLlSelectReason = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_reason, "field 'mLlSelectReason'", LinearLayout.class);
    // These two lookups are the ones this binding adds on top of the add-screen binding. The
    // layout used by the edit fragment must define rv_form and ll_form.
    target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
  }

  /**
   * Releases the views once, typically when the fragment's view is destroyed. Calling it again
   * throws IllegalStateException since target is already null. Subclasses overriding it must call
   * this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before clearing the field, so the object is marked unbound before any
    // view reference is dropped.
    EditErrandApproveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, including rv_form and ll_form at the end.
    // A field bound above but left out here would keep the old view hierarchy reachable from the
    // fragment.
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
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_approve_parent = null;
    target.mLlDeputyTitle = null;
    target.mTvDeputyTitle = null;
    target.mTvPositiveTitle = null;
    target.mTvPost = null;
    target.mEtStartAdress = null;
    target.mEtEndAdress = null;
    target.mEtAdvanceMoney = null;
    target.mTvPeer = null;
    target.mLlSelectPeer = null;
    target.mTvReason = null;
    target.mLlSelectReason = null;
    target.rv_form = null;
    target.ll_form = null;
  }
}
