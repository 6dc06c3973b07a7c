/*
 * Looks up the fragment's views inside an inflated layout and stores each one in a matching field
 * of the target fragment, then clears those fields again on request. The constructor does all the
 * binding at once, so source must already hold every listed id. A missing id, or a view of the
 * wrong class, makes the lookup throw IllegalStateException and leaves the fragment partly bound.
 * The only state kept here is the target reference, which unbind uses both to reach the fields
 * and, once set to null, to mark the bindings as cleared. Calls go construct first, then unbind at
 * most once, because a second call throws.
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

public class AddGradingApproveFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is non-null from construction until unbind, after which
   * null means the bindings are gone and any later unbind fails.
   */
  private AddGradingApproveFragment target;

  /**
   * Annotated for the UI thread because it reads views out of the hierarchy and writes them into
   * the fragment. Source is the root view the ids are searched under, and target must declare
   * every field below as an accessible slot of a compatible type.
   */
  @UiThread
  public AddGradingApproveFragment_ViewBinding(AddGradingApproveFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source, checks it against the given class and returns
    // it cast. The quoted text only names the field in the exception message when the id is absent
    // or the view is of another class.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Unlike its neighbours, this id is resolved through the imported R class rather than the
    // fully qualified app R, so the layout's title view must carry the id that class defines.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
    // Lookups run in the order written, and an exception at any point leaves every earlier field
    // set and every later one untouched, since nothing here rolls back.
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
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.llSelectLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_leave_type, "field 'llSelectLeaveType'", LinearLayout.class);
    target.rlLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
    // Snake_case field names such as this one are copied verbatim into the message string, so a
    // failure reports the name exactly as it is declared in the fragment.
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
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
    // These three lookups expect SecondEditText, so the inflated view must be that widget or a
    // subclass of it; a plain EditText with the same id would fail the type check.
    target.mEtNumInformal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_num_informal, "field 'mEtNumInformal'", SecondEditText.class);
    target.mEtSalaryInformal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_salary_informal, "field 'mEtSalaryInformal'", SecondEditText.class);
    target.mEtSalaryFormal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_salary_formal, "field 'mEtSalaryFormal'", SecondEditText.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlSelectTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_time, "field 'mLlSelectTime'", LinearLayout.class);
    target.mTvOrdering = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_ordering, "field 'mTvOrdering'", TextView.class);
    target.mLlSelectOrdering = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_ordering, "field 'mLlSelectOrdering'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the stored field can be cleared while the fragment's fields are
    // still reachable for the resets below.
    AddGradingApproveFragment target = this.target;
    // A second call finds target already null and throws, so the binding can be released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so from here on this object holds no link to the fragment.
    this.target = null;

    // Each field bound in the constructor is reset to null here. A field added to one list must be
    // added to the other, or its view stays referenced after unbind.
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
    // Nulling rv drops only the fragment's reference; the RecyclerView itself and its adapter are
    // not touched here.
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
    // After this last reset no field set in the constructor points at a view, and this binding
    // object has nothing left to release.
    target.mLlSelectOrdering = null;
  }
}
