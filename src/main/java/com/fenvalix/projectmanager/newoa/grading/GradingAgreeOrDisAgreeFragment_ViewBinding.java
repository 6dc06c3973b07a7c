/*
 * Binds the views of a fragment's layout to that fragment's fields and releases them again. The
 * constructor looks up each view in the given source view by resource id, checks its type and
 * stores it in the matching field of the target. unbind later drops the stored target and sets
 * each of those same fields back to null. The binding must be built after the layout has been
 * inflated, and unbind may run at most once, since a second call throws.
 */
package com.fenvalix.projectmanager.newoa.grading;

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
 * Implementing Unbinder lets whoever holds this object release all of the fragment's view
 * references without knowing the field list.
 */
public class GradingAgreeOrDisAgreeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private GradingAgreeOrDisAgreeFragment target;

  /**
   * Marked UiThread because it reads the view hierarchy, which Android expects to happen on the
   * main thread. source must be the root view of the layout that holds every id looked up below.
   */
  @UiThread
  public GradingAgreeOrDisAgreeFragment_ViewBinding(GradingAgreeOrDisAgreeFragment target,
      View source) {
    // Stored before any lookup so that unbind can later reach the same fragment.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type. The quoted field text is used only in that error message. A layout
    // missing any of these ids therefore fails here rather than with a later NullPointerException.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // The ids come from two resource classes. Some, such as iv_back, tv_start_time, tv_name and
    // tv_time, come from the imported R; the rest come from the app's own R. Each id must still
    // exist in the inflated layout, whichever class defines it.
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", TextView.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    // rvPhoto, rv_chose_approve and rv_form are only found and typed as RecyclerView here. Setting
    // up adapters and layout managers is left to the fragment.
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
    // Fields with underscored names are bound the same way. The field name and the id need not
    // match in style; only the id decides which view is found.
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    // From here on the field names carry an m prefix that the ids lack; for example, mTvCode is
    // bound from tv_code.
    target.mTvCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mTvOfficialTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_official_title, "field 'mTvOfficialTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRecruitmentDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_recruitment_department, "field 'mTvRecruitmentDepartment'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_post, "field 'mTvPost'", TextView.class);
    target.mTvMajor = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_major, "field 'mTvMajor'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvEntryTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_entry_time, "field 'mTvEntryTime'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvNumInformal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_num_informal, "field 'mTvNumInformal'", TextView.class);
    target.mTvUnitMonth = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit_month, "field 'mTvUnitMonth'", TextView.class);
    target.mTvSalaryInformal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_salary_informal, "field 'mTvSalaryInformal'", TextView.class);
    target.mTvSalaryFormal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_salary_formal, "field 'mTvSalaryFormal'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOrdering = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_ordering, "field 'mTvOrdering'", TextView.class);
    target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides this to call it. That keeps the target cleared
   * and every field released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are nulled through the local
    // reference.
    GradingAgreeOrDisAgreeFragment target = this.target;
    // A second call finds target null and throws, so unbind must be called at most once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from here on the binding keeps no reference to the fragment.
    this.target = null;

    // Nulling each field drops the fragment's references to views that would otherwise outlive a
    // destroyed view hierarchy. The fields assigned in the constructor and those cleared here must
    // stay in step, one null for each binding.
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
    target.mTvName = null;
    target.mTvRecruitmentDepartment = null;
    target.mTvPost = null;
    target.mTvMajor = null;
    target.mTvEducation = null;
    target.mTvEntryTime = null;
    target.mTvLevel = null;
    target.mTvNumInformal = null;
    target.mTvUnitMonth = null;
    target.mTvSalaryInformal = null;
    target.mTvSalaryFormal = null;
    target.mTvTime = null;
    target.mTvOrdering = null;
    target.rv_form = null;
    // Last of the fields assigned in the constructor; any field added there needs a matching null
    // here.
    target.ll_form = null;
  }
}
