/*
 * Connects an AddSupplementApproveFragment to the views of its inflated layout, then releases them
 * again. The constructor finds each view by resource id under the given root view, checks its
 * class and writes it straight into a field of the fragment. A missing or wrongly typed view
 * aborts construction with an exception. unbind() reverses this by nulling the same fields and the
 * stored target, and it can succeed only once per binding. The constructor has to run before the
 * fragment reads any bound field, and the lookup list and the clearing list must name the same
 * fields.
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

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class AddSupplementApproveFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills; it stays set from construction until unbind(),
     * and its null value is what marks the binding as already released.
     */
    private AddSupplementApproveFragment target;

    /**
     * Views may only be touched on the main thread, so this constructor is expected to run there,
     * typically right after the layout is inflated and before any bound field is used.
     */
    @UiThread
    public AddSupplementApproveFragment_ViewBinding(AddSupplementApproveFragment target, View source) {
        this.target = target;

        // Each lookup searches the subtree under source for the id and casts the result to the
        // given class; if nothing has that id, Butter Knife throws an exception whose message
        // includes the quoted "field '...'" text, so that text names the field at fault rather
        // than the id.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvProposer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_proposer, "field 'tvProposer'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvApproveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_type, "field 'tvApproveType'", TextView.class);
        // The fields are assigned directly rather than through setters, so each one must be
        // visible to this class in the same package and declared with a type the found view can be
        // assigned to.
        target.llSelectApproverType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_approver_type, "field 'llSelectApproverType'", LinearLayout.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.llSelectStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.llSelectEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
        target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
        target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
        target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
        // The RecyclerView is only located here; its adapter and layout manager are not set by
        // this binding and must be attached by the fragment afterwards.
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
        target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
        target.llSelectLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_leave_type, "field 'llSelectLeaveType'", LinearLayout.class);
        target.rlLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
        // Fields with underscored names are bound the same way; the quoted string in each call
        // must match the Java field name exactly so that a failure message points at the right
        // member.
        target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
        target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
        target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
        target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
        target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
        // From here on, field names drop the layout prefix used by the ids, e.g. field
        // mLlDeputyTitle binds id ll_deputy_title, so renaming the field does not require touching
        // the layout, but the quoted description should be updated with it.
        target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
        target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
        target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
        target.mTvPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_post, "field 'mTvPost'", TextView.class);
        target.mLlSelectPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_post, "field 'mLlSelectPost'", LinearLayout.class);
        target.mEtMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_money, "field 'mEtMoney'", EditText.class);
        target.mTvEntryTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_entry_time, "field 'mTvEntryTime'", TextView.class);
        target.mLlSelectEntryTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_entry_time, "field 'mLlSelectEntryTime'", LinearLayout.class);
        target.mTvReason = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_reason, "field 'mTvReason'", TextView.class);
        target.mLlSelectReason = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_reason, "field 'mLlSelectReason'", LinearLayout.class);
        target.mEtName= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_name, "field 'mEtName'", EditText.class);
        // The age field is bound as the app's SecondEditText, so the layout must declare that
        // widget (or a subclass) under et_age; a plain EditText there would fail the type check
        // and throw.
        target.mEtAge = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_age, "field 'mEtAge'", SecondEditText.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mLlSelectSex = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_sex, "field 'mLlSelectSex'", LinearLayout.class);
        target.mTvEducation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_education, "field 'mTvEducation'", TextView.class);
        target.mLlSelectEducation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_education, "field 'mLlSelectEducation'", LinearLayout.class);
        target.mEtMajor = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_major, "field 'mEtMajor'", EditText.class);
        target.mEtJob= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_job, "field 'mEtJob'", EditText.class);
        target.mEtOther= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_other, "field 'mEtOther'", EditText.class);
        target.mEtDuty= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_duty, "field 'mEtDuty'", EditText.class);
        target.mLlDuty= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_duty, "field 'mLlDuty'", LinearLayout.class);
        target.mEtSkill= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_skill, "field 'mEtSkill'", EditText.class);
        target.mLlSkill= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_skill, "field 'mLlSkill'", LinearLayout.class);
        target.mEtExplain= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_explain, "field 'mEtExplain'", EditText.class);
        // This is the last binding; any view added to the fragment needs a matching lookup here
        // and a matching null assignment in unbind(), or it will either stay null or keep a
        // reference after release.
        target.mLlExplain= Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_explain, "field 'mLlExplain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local first so the field can be cleared before the
        // fragment's members are nulled while the local still reaches them.
        AddSupplementApproveFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing, so
        // callers must unbind exactly once per constructed binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first means that even if a later line failed, a repeat call
        // would still be rejected rather than partly repeating the work.
        this.target = null;

        // Nulling every bound field drops the fragment's references to views of a layout that is
        // going away, so those views can be garbage collected while the fragment instance itself
        // lives on.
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
        // This group mirrors the constructor's lookups from mLlDeputyTitle onward; a field left
        // out here would keep its old view alive after unbind().
        target.mLlDeputyTitle =null;
        target.mTvDeputyTitle =null;
        target.mTvPositiveTitle =null;
        target.mTvPost =null;
        target.mLlSelectPost =null;
        target.mEtMoney =null;
        target.mTvEntryTime =null;
        target.mLlSelectEntryTime =null;
        target.mTvReason =null;
        target.mLlSelectReason =null;
        target.mEtName=null;
        target.mEtAge =null;
        target.mTvSex =null;
        target.mLlSelectSex =null;
        target.mTvEducation =null;
        target.mLlSelectEducation =null;
        target.mEtMajor =null;
        target.mEtJob=null;
        target.mEtOther=null;
        target.mEtDuty=null;
        target.mLlDuty=null;
        target.mEtSkill =null;
        target.mLlSkill=null;
        target.mEtExplain=null;
        // Last field cleared; after this the fragment holds no view from this binding and a new
        // binding must be constructed before any of these fields is used again.
        target.mLlExplain=null;

    }
}
