/*
 * Binds the views of an inflated layout to the fields of EditSupplementApproveFragment, then
 * releases them. The constructor finds each view by resource id under the given root, casts it to
 * the field's type and writes it straight into the fragment's field. That direct write works
 * because the binding sits in the same package and the fields are not private. unbind later sets
 * the same 54 fields back to null, and it can succeed only once per binding.
 */
package com.fenvalix.projectmanager.newoa.supplement;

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
import com.fenvalix.projectmanager.widget.SecondEditText;

/**
 * Implementing Unbinder lets the caller release the bindings through that interface without
 * knowing this concrete class.
 */
public class EditSupplementApproveFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It is non-null from construction until the first unbind,
   * and null afterwards marks the bindings as cleared.
   */
  private EditSupplementApproveFragment target;

  /**
   * Per the annotation, this runs on the UI thread. The source view's subtree must hold every id
   * used below, because each lookup throws IllegalStateException naming the field if its id is
   * missing or the view has another type. When that happens, the fields before the failing one are
   * already assigned and the later ones keep their old values.
   */
  @UiThread
  public EditSupplementApproveFragment_ViewBinding(EditSupplementApproveFragment target,
      View source) {
    // Kept so that unbind can reach the same fragment later.
    this.target = target;

    // The quoted text only goes into the error message, so it names the field, not the id.
    // ImageView.class sets the type the found view is cast to.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Unlike the other lookups, this id comes from the io.rong.imkit library's R class, so the
    // layout's title view must carry that library id rather than one from the app's own resources.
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
    // Here problem is bound as an EditText, so the view under R.id.problem must be an EditText or
    // a subclass of it. The approval screen binds the same id as a plain TextView.
    target.problem = Utils.findRequiredViewAsType(source, R.id.problem, "field 'problem'", EditText.class);
    target.llProblem = Utils.findRequiredViewAsType(source, R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvLeaveType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
    target.llSelectLeaveType = Utils.findRequiredViewAsType(source, R.id.ll_select_leave_type, "field 'llSelectLeaveType'", LinearLayout.class);
    target.rlLeaveType = Utils.findRequiredViewAsType(source, R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    // The m-prefixed fields bind the same way as the rest; only the field name and the id have to
    // match what the fragment and the layout declare.
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    target.mTvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'mTvPost'", TextView.class);
    target.mLlSelectPost = Utils.findRequiredViewAsType(source, R.id.ll_select_post, "field 'mLlSelectPost'", LinearLayout.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvEntryTime = Utils.findRequiredViewAsType(source, R.id.tv_entry_time, "field 'mTvEntryTime'", TextView.class);
    target.mLlSelectEntryTime = Utils.findRequiredViewAsType(source, R.id.ll_select_entry_time, "field 'mLlSelectEntryTime'", LinearLayout.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mLlSelectReason = Utils.findRequiredViewAsType(source, R.id.ll_select_reason, "field 'mLlSelectReason'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // mEtAge is cast to the app's SecondEditText, so a plain EditText under R.id.et_age would make
    // this lookup throw instead of binding.
    target.mEtAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mEtAge'", SecondEditText.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mLlSelectSex = Utils.findRequiredViewAsType(source, R.id.ll_select_sex, "field 'mLlSelectSex'", LinearLayout.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mLlSelectEducation = Utils.findRequiredViewAsType(source, R.id.ll_select_education, "field 'mLlSelectEducation'", LinearLayout.class);
    target.mEtMajor = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'mEtMajor'", EditText.class);
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", EditText.class);
    target.mEtOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'mEtOther'", EditText.class);
    target.mEtDuty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'mEtDuty'", EditText.class);
    target.mLlDuty = Utils.findRequiredViewAsType(source, R.id.ll_duty, "field 'mLlDuty'", LinearLayout.class);
    target.mEtSkill = Utils.findRequiredViewAsType(source, R.id.et_skill, "field 'mEtSkill'", EditText.class);
    target.mLlSkill = Utils.findRequiredViewAsType(source, R.id.ll_skill, "field 'mLlSkill'", LinearLayout.class);
    target.mEtExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'mEtExplain'", EditText.class);
    target.mLlExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'mLlExplain'", LinearLayout.class);
    target.rv_form = Utils.findRequiredViewAsType(source, R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    // This is the last lookup; once it returns, every field above is set.
    target.ll_form = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'll_form'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the clearing below still has the fragment after this.target is set to
    // null.
    EditSupplementApproveFragment target = this.target;
    // For example, the first unbind() clears the fields; a second unbind() finds null here and
    // throws "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields, so this binding no longer refers to the fragment once it
    // returns.
    this.target = null;

    // Each view field goes back to null in the same order as the constructor's lookups, so the
    // fragment stops referring to the old views and later reads see null.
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
    target.mLlSelectPost = null;
    target.mEtMoney = null;
    target.mTvEntryTime = null;
    target.mLlSelectEntryTime = null;
    target.mTvReason = null;
    target.mLlSelectReason = null;
    target.mEtName = null;
    target.mEtAge = null;
    target.mTvSex = null;
    target.mLlSelectSex = null;
    target.mTvEducation = null;
    target.mLlSelectEducation = null;
    target.mEtMajor = null;
    target.mEtJob = null;
    target.mEtOther = null;
    target.mEtDuty = null;
    target.mLlDuty = null;
    target.mEtSkill = null;
    target.mLlSkill = null;
    target.mEtExplain = null;
    target.mLlExplain = null;
    target.rv_form = null;
    // This matches the constructor's final lookup; a field bound there must also be cleared here,
    // or the fragment keeps that view after unbind.
    target.ll_form = null;
  }
}
