/*
 * Binds the views of AddErrandApproveFragment's inflated layout to that fragment's fields and
 * later releases them. The constructor handles one inflated root. For each of the thirty-nine
 * fields it looks up a view by resource id under source, checks the view's class and assigns it
 * directly to the fragment, so every target field must be non-private and every id must exist in
 * that layout. unbind undoes this: it drops the target reference and then nulls the same fields,
 * so the views are no longer held through the fragment. The fragment keeps this object as its
 * Unbinder and calls it once.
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
 * Holds the binding for a single fragment instance. The target field is its only state and also
 * records whether the bindings are still live.
 */
public class AddErrandApproveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings have already been
   * released, which is what the check in unbind relies on.
   */
  private AddErrandApproveFragment target;

  /**
   * Must be constructed on the main thread, normally right after the fragment inflates its layout,
   * because it reads the view hierarchy under source. Each lookup throws at once if the id is
   * absent under source or the found view is not of the requested class. A layout edit that
   * removes or retypes one of these views therefore fails here instead of leaving a null field to
   * crash later.
   */
  @UiThread
  public AddErrandApproveFragment_ViewBinding(AddErrandApproveFragment target, View source) {
    this.target = target;

    // The quoted text is used only to name the field in the exception message when this lookup
    // fails. It does not affect which view is found.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id comes from the R class imported at the top of the file, from the library package.
    // Every other line names the app's R in full, so changing that import changes which id this
    // one lookup resolves.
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
    // The binding only locates this list. Its adapter and layout manager are not set here and must
    // be supplied by the fragment before it shows anything.
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.llSelectLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_leave_type, "field 'llSelectLeaveType'", LinearLayout.class);
    target.rlLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_post, "field 'mTvPost'", TextView.class);
    target.mEtStartAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_start_adress, "field 'mEtStartAdress'", EditText.class);
    target.mEtEndAdress = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_end_adress, "field 'mEtEndAdress'", EditText.class);
    // The requested class is the project's SecondEditText widget rather than plain EditText. The
    // view declared under et_advance_money must therefore be that widget or a subclass of it, or
    // this lookup throws.
    target.mEtAdvanceMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_advance_money, "field 'mEtAdvanceMoney'", SecondEditText.class);
    target.mTvPeer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_peer, "field 'mTvPeer'", TextView.class);
    target.mLlSelectPeer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_peer, "field 'mLlSelectPeer'", LinearLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mLlSelectReason = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_reason, "field 'mLlSelectReason'", LinearLayout.class);
  }

  /**
   * Call this once, when the fragment's view is torn down. A second call throws
   * IllegalStateException because target is already null. Per CallSuper, any subclass overriding
   * it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field. The binding is marked as released
    // first, and the nulling below then works through the local reference.
    AddErrandApproveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here. A view added to one list must be
    // added to the other, or it stays reachable from the fragment after unbind.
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
    target.mTvPost = null;
    target.mEtStartAdress = null;
    target.mEtEndAdress = null;
    target.mEtAdvanceMoney = null;
    target.mTvPeer = null;
    target.mLlSelectPeer = null;
    target.mTvReason = null;
    target.mLlSelectReason = null;
  }
}
