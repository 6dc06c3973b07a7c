/*
 * Binds the view fields of an ApproveAgreeOrDisAgreeFragment to views found under a root view, and
 * clears them on unbind. The constructor resolves each id, casts the view to the field's type and
 * writes it into the fragment. unbind, which is allowed once, nulls the same fields. Compared with
 * the add form, this screen adds agree and disagree buttons, two remark inputs, an ivHaveRead
 * image, a code label, official and sub titles and a form list, and it drops the selector rows.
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

public class ApproveAgreeOrDisAgreeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only while bound and is null afterwards, which is how unbind detects a
   * repeat call.
   */
  private ApproveAgreeOrDisAgreeFragment target;

  /**
   * Every lookup below reads from source, so source has to be the inflated layout that contains
   * all 34 ids.
   */
  @UiThread
  public ApproveAgreeOrDisAgreeFragment_ViewBinding(ApproveAgreeOrDisAgreeFragment target,
      View source) {
    this.target = target;

    // Ids written with a bare R resolve through the imported io.rong.imkit.R: here iv_back,
    // tv_title, tv_right, iv_icon_set and tv_start_time. All the others use
    // com.fenvalix.projectmanager.R. A missing id or a view of another type makes the lookup throw
    // IllegalStateException quoting the field description, and later fields are then left unset.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTitleProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_problem, "field 'tvTitleProblem'", TextView.class);
    // Here problem only needs to be some TextView, whereas the add form requires an EditText under
    // the same id name.
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", TextView.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    // Photos are bound through rv_photo from the app's R, whereas the add form binds its list from
    // the imported R's rv id.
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
    // mTvCode, mTvOfficialTitle and mTvSubtitle keep an m prefix in the field but not in the id;
    // this is fine because each line pairs an id with a field explicitly.
    target.mTvCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvOfficialTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_official_title, "field 'mTvOfficialTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    // These three form views come last in both lists, and the add fragment's binding has no
    // matching ids.
    target.tv_from_title = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_from_title, "field 'tv_from_title'", TextView.class);
    target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveAgreeOrDisAgreeFragment target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clears, so the instance counts as unbound from this point even while the
    // fields are still being reset.
    this.target = null;

    // Clears exactly the fields that the constructor assigned, in the same order. Any field added
    // to or removed from one list has to change in the other as well; otherwise a view reference
    // outlives the binding or a field is never set.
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
    target.tv_from_title = null;
    target.rv_form = null;
    target.ll_form = null;
  }
}
