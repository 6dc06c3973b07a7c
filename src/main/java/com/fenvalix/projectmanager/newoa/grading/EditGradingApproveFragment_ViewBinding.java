/*
 * Fills the edit fragment's view fields from an inflated layout in one pass and empties them again
 * when the bindings are released. The constructor searches source for every id below and assigns
 * the typed result to the target's field, so the layout must contain all of them, including the
 * two form views at the end. Any absent id or wrong class raises IllegalStateException part-way
 * through. unbind reads the stored target, marks the binding cleared by nulling that reference,
 * then nulls every field the constructor set, so both methods share one field list and one target
 * reference. Construction must come before unbind, and unbind works only once.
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

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class EditGradingApproveFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and used by unbind; it is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private EditGradingApproveFragment target;

  /**
   * Must run on the UI thread since it touches the view tree; target receives the views and source
   * is the root of the layout searched.
   */
  @UiThread
  public EditGradingApproveFragment_ViewBinding(EditGradingApproveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class.
    // If the id is missing or the class does not match, it throws IllegalStateException naming the
    // quoted field.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title here comes from the imported R class, not the fully qualified app R used on every
    // other line, so the layout must use the id defined there.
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
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    // btnSubmit is expected to be a Button; a view of another class under btn_submit fails the
    // type check and stops the remaining lookups.
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.llSelectLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_leave_type, "field 'llSelectLeaveType'", LinearLayout.class);
    target.rlLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    // The order here only decides which fields are already set if a later lookup throws; no lookup
    // depends on the result of another.
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvRecruitmentDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_recruitment_department, "field 'mTvRecruitmentDepartment'", TextView.class);
    target.mLlSelectRecruitmentDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_recruitment_department, "field 'mLlSelectRecruitmentDepartment'", LinearLayout.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_post, "field 'mTvPost'", TextView.class);
    target.mLlSelectPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_post, "field 'mLlSelectPost'", LinearLayout.class);
    target.mEtMajor = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_major, "field 'mEtMajor'", EditText.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mLlSelectEducation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_education, "field 'mLlSelectEducation'", LinearLayout.class);
    target.mTvEntryTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_entry_time, "field 'mTvEntryTime'", TextView.class);
    target.mLlSelectEntryTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_entry_time, "field 'mLlSelectEntryTime'", LinearLayout.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mLlSelectLevel = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_level, "field 'mLlSelectLevel'", LinearLayout.class);
    // These three inputs must inflate as SecondEditText or a subclass; a plain EditText under
    // these ids fails the type check.
    target.mEtNumInformal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_num_informal, "field 'mEtNumInformal'", SecondEditText.class);
    target.mEtSalaryInformal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_salary_informal, "field 'mEtSalaryInformal'", SecondEditText.class);
    target.mEtSalaryFormal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_salary_formal, "field 'mEtSalaryFormal'", SecondEditText.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlSelectTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_time, "field 'mLlSelectTime'", LinearLayout.class);
    target.mTvOrdering = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_ordering, "field 'mTvOrdering'", TextView.class);
    target.mLlSelectOrdering = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_ordering, "field 'mLlSelectOrdering'", LinearLayout.class);
    // The form list and its container are bound last, so a layout lacking rv_form or ll_form
    // leaves every earlier field set when the exception is thrown.
    target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the stored reference can be cleared while the fields are still
    // reachable.
    EditGradingApproveFragment target = this.target;
    // Throws on any call after the first, because the stored target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From this point the binding keeps no reference to the fragment, whatever happens during the
    // resets below.
    this.target = null;

    // The resets mirror the constructor's assignments one for one; a field bound above but missing
    // here would keep its view alive after unbind.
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
    // Only the fragment's reference to each RecyclerView is cleared; adapters and item views are
    // left as they are.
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
    // ll_approve_parent is reset at the same point it was bound. The order of resets has no
    // effect, since a plain null assignment cannot throw.
    target.ll_approve_parent = null;
    target.mLlDeputyTitle = null;
    target.mTvDeputyTitle = null;
    target.mTvPositiveTitle = null;
    target.mEtName = null;
    target.mTvRecruitmentDepartment = null;
    target.mLlSelectRecruitmentDepartment = null;
    target.mTvPost = null;
    target.mLlSelectPost = null;
    target.mEtMajor = null;
    target.mTvEducation = null;
    target.mLlSelectEducation = null;
    target.mTvEntryTime = null;
    target.mLlSelectEntryTime = null;
    target.mTvLevel = null;
    target.mLlSelectLevel = null;
    target.mEtNumInformal = null;
    target.mEtSalaryInformal = null;
    target.mEtSalaryFormal = null;
    target.mTvTime = null;
    target.mLlSelectTime = null;
    target.mTvOrdering = null;
    target.mLlSelectOrdering = null;
    // The two form fields are reset last, matching their place in the constructor, after which the
    // fragment holds no view through this binding.
    target.rv_form = null;
    target.ll_form = null;
  }
}
