/*
 * Connects the views of an inflated layout to the fields of EditResignApproveFragment and releases
 * them again. The constructor resolves each id against the root view passed in and writes the
 * typed result into the fragment. unbind later sets each of those fields back to null. Binding
 * state lives only in the target field, which the constructor sets once and the first unbind
 * clears, so an instance supports exactly one bind followed by one unbind.
 */
package com.fenvalix.projectmanager.newoa.resign;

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
 * Returned to the fragment as an Unbinder. Because this class assigns the fields directly, every
 * bound field in EditResignApproveFragment has to be visible within the package.
 */
public class EditResignApproveFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private EditResignApproveFragment target;

    /**
     * All lookups happen immediately and in the listed order, so the source view must already
     * contain every id, including the form views at the end. findRequiredViewAsType throws
     * IllegalStateException naming the quoted field if a view is missing or of a different class.
     * A throw stops the constructor with the earlier fields assigned and the rest left as they
     * were.
     */
    @UiThread
    public EditResignApproveFragment_ViewBinding(EditResignApproveFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Unlike the neighbouring lines, tv_title is resolved through the imported R class of the
        // io.rong.imkit package instead of the app's fully qualified R, so editing that import
        // affects only this lookup.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.title_right, "field 'tvRight'", TextView.class);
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
        target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_leave_type, "field 'tvLeaveType'", TextView.class);
        target.llSelectLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_leave_type, "field 'llSelectLeaveType'", LinearLayout.class);
        target.rlLeaveType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_leave_type, "field 'rlLeaveType'", RelativeLayout.class);
        target.ll_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
        target.tv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
        target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
        target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
        // ll_approve_parent is looked up after the approver list views. The order only matters for
        // which fields are already set if a lookup throws.
        target.ll_approve_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);

        target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
        target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
        target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);

        target.mTvApplicationTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_application_time, "field 'mTvApplicationTime'", TextView.class);
        target.mLlSelectApplicationTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_application_time, "field 'mLlSelectApplicationTime'", LinearLayout.class);

        // rv_form and ll_form are required as well, so any layout used with this binding must
        // define both. The RecyclerView gets no adapter or layout manager here.
        target.rv_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_form, "field 'rv_form'", RecyclerView.class);
        target.ll_form = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_form, "field 'll_form'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local and nulling this.target before clearing the fields makes the null
        // check the guard against a repeated unbind, which throws IllegalStateException.
        EditResignApproveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared here, so the fragment no longer holds views
        // from a destroyed hierarchy, and reading them afterwards yields null. A field added to
        // the constructor needs a matching line in this list.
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
        target.mTvApplicationTime = null;
        target.mLlSelectApplicationTime = null;
        // The form views are cleared last, matching their position at the end of the constructor;
        // the order of these assignments has no effect on behaviour.
        target.rv_form = null;
        target.ll_form = null;
    }
}
