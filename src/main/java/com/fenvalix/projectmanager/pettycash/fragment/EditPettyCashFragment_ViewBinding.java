/*
 * Binds an EditPettyCashFragment to the views of its layout through ButterKnife, taking the same
 * form fields and approver-selection views that the add screen uses. The constructor assigns every
 * view into the fragment's non-private fields from the supplied root view. unbind() clears exactly
 * that set again, so a field added to one method must be added to the other. Calls go constructor
 * first, then unbind() once.
 */
package com.fenvalix.projectmanager.pettycash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class EditPettyCashFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); the null check there relies on it.
     */
    private EditPettyCashFragment target;

    /**
     * Runs on the UI thread. The layout under source has to hold all seventeen ids below. A
     * missing id, or a view of another class, makes findRequiredViewAsType throw
     * IllegalStateException, which stops the binding with only the preceding fields filled.
     */
    @UiThread
    public EditPettyCashFragment_ViewBinding(EditPettyCashFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.pettycashAddDepartname = Utils.findRequiredViewAsType(source, R.id.pettycash_add_departname, "field 'pettycashAddDepartname'", TextView.class);
        target.pettycashAddApplyname = Utils.findRequiredViewAsType(source, R.id.pettycash_add_applyname, "field 'pettycashAddApplyname'", TextView.class);
        target.pettycashAddProjectname = Utils.findRequiredViewAsType(source, R.id.pettycash_add_projectname, "field 'pettycashAddProjectname'", TextView.class);
        target.pettycashAddReason = Utils.findRequiredViewAsType(source, R.id.pettycash_add_reason, "field 'pettycashAddReason'", EditText.class);
        target.pettycashAddMoney = Utils.findRequiredViewAsType(source, R.id.pettycash_add_money, "field 'pettycashAddMoney'", SecondEditText.class);
        target.pettycashAddUsetime = Utils.findRequiredViewAsType(source, R.id.pettycash_add_usetime, "field 'pettycashAddUsetime'", TextView.class);
        target.pettycashAddRemark = Utils.findRequiredViewAsType(source, R.id.pettycash_add_remark, "field 'pettycashAddRemark'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);

        target.ll_chose_approve = Utils.findRequiredViewAsType(source,R.id.ll_chose_approve,"field 'll_chose_approve'",LinearLayout.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source,R.id.ll_look_help, "field 'll_look_help'",LinearLayout.class);
        target.tv_chose_approve = Utils.findRequiredViewAsType(source,R.id.tv_chose_approve,"field 'tv_chose_approve'",TextView.class);
        target.ll_chose_parent = Utils.findRequiredViewAsType(source,R.id.ll_chose_parent,"field 'll_chose_parent'",LinearLayout.class);
        target.rv_chose_approve = Utils.findRequiredViewAsType(source,R.id.rv_chose_approve,"field 'rv_chose_approve'",RecyclerView.class);

        // Bound last here rather than with the other approval views. Each lookup is independent,
        // so the position only decides which fields are already set if an earlier lookup throws.
        target.ll_approve_parent = Utils.findRequiredViewAsType(source,R.id.ll_approve_parent,"field 'll_approve_parent'",LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditPettyCashFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.pettycashAddDepartname = null;
        target.pettycashAddApplyname = null;
        target.pettycashAddProjectname = null;
        target.pettycashAddReason = null;
        target.pettycashAddMoney = null;
        target.pettycashAddUsetime = null;
        target.pettycashAddRemark = null;
        target.btnSubmit = null;

        target.ll_chose_approve = null;
        target.ll_look_help = null;
        target.tv_chose_approve = null;
        target.ll_chose_parent = null;
        target.rv_chose_approve = null;

        target.ll_approve_parent = null;
    }
}
