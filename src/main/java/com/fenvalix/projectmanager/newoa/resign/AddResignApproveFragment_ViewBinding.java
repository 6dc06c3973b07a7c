/*
 * Wires the views of an inflated layout into the fields of AddResignApproveFragment and later
 * releases them. The constructor looks up each id in the given root view and assigns the matching
 * field, so the fragment's fields hold views only after it has run. unbind then nulls the same
 * fields. The only state kept here is the target reference: the constructor sets it and the first
 * unbind clears it, so each instance binds once and unbinds once.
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
 * Implements ButterKnife's Unbinder so the fragment can keep this object and hand back its views
 * when its view hierarchy goes away. The fragment fields written here cannot be private, since
 * this class assigns them directly from the same package.
 */
public class AddResignApproveFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while the bindings are live; it is null after unbind, which is how a
     * second unbind is detected.
     */
    private AddResignApproveFragment target;

    /**
     * Runs every lookup at once and in order, on the main thread, so source must be the inflated
     * root that contains all of these ids. Each findRequiredViewAsType call throws
     * IllegalStateException when the id is absent or the view is not of the stated class, and it
     * puts the quoted field name in the message. A failure partway leaves the earlier fields set
     * and the later ones untouched.
     */
    @UiThread
    public AddResignApproveFragment_ViewBinding(AddResignApproveFragment target, View source) {
        // Stored before any lookup so that unbind can reach the fragment.
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // This title id is taken from the imported R class of the io.rong.imkit package, while the
        // other ids here use the fully qualified app R class, so changing that import changes
        // which id this line resolves.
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
        // rv is bound only as a RecyclerView; no adapter or layout manager is attached here.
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

        // These title views and the application-time pair below use the same required lookup, so
        // the layout must also contain ll_deputy_title, tv_deputy_title, tv_positive_title,
        // tv_application_time and ll_select_application_time.
        target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
        target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
        target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);

        target.mTvApplicationTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_application_time, "field 'mTvApplicationTime'", TextView.class);
        target.mLlSelectApplicationTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_application_time, "field 'mLlSelectApplicationTime'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local and then clears the field before touching the views, so a
        // second call hits the null check and throws instead of silently doing nothing.
        AddResignApproveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the old views so they are not
        // kept after the view is destroyed. Fragment code that dereferences these fields after
        // unbind gets a NullPointerException.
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
        target.mLlDeputyTitle = null;
        target.mTvDeputyTitle = null;
        target.mTvPositiveTitle = null;
        target.mTvApplicationTime = null;
        target.mLlSelectApplicationTime = null;
    }
}
