/*
 * Connects an AddPettyCashFragment to the views of its inflated layout through ButterKnife. The
 * constructor looks up each view by resource id in the given root and writes it straight into the
 * fragment's fields. unbind() later sets those same fields back to null. The fragment keeps this
 * instance and calls unbind() once its views go away, and both methods must list the same fields
 * so that no view reference outlives the layout.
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

public class AddPettyCashFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind(); a null value afterwards marks the binding as
     * spent, which unbind() checks.
     */
    private AddPettyCashFragment target;

    /**
     * Must run on the main thread. Each findRequiredViewAsType call throws IllegalStateException,
     * quoting the field text, when the id is missing from source or the view is not of the given
     * class. Because lookups run in order, a failure part way through leaves the earlier fields
     * set and the rest untouched.
     */
    @UiThread
    public AddPettyCashFragment_ViewBinding(AddPettyCashFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.pettycashAddDepartname = Utils.findRequiredViewAsType(source, R.id.pettycash_add_departname, "field 'pettycashAddDepartname'", TextView.class);
        target.pettycashAddApplyname = Utils.findRequiredViewAsType(source, R.id.pettycash_add_applyname, "field 'pettycashAddApplyname'", TextView.class);
        target.pettycashAddProjectname = Utils.findRequiredViewAsType(source, R.id.pettycash_add_projectname, "field 'pettycashAddProjectname'", TextView.class);
        target.pettycashAddReason = Utils.findRequiredViewAsType(source, R.id.pettycash_add_reason, "field 'pettycashAddReason'", EditText.class);
        // The money field is read as the app's SecondEditText, so the view at this id must be that
        // widget or a subclass, not a plain EditText.
        target.pettycashAddMoney = Utils.findRequiredViewAsType(source, R.id.pettycash_add_money, "field 'pettycashAddMoney'", SecondEditText.class);
        target.pettycashAddUsetime = Utils.findRequiredViewAsType(source, R.id.pettycash_add_usetime, "field 'pettycashAddUsetime'", TextView.class);
        target.pettycashAddRemark = Utils.findRequiredViewAsType(source, R.id.pettycash_add_remark, "field 'pettycashAddRemark'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.ll_approve_parent = Utils.findRequiredViewAsType(source,R.id.ll_approve_parent,"field 'll_approve_parent'",LinearLayout.class);
        target.ll_chose_approve = Utils.findRequiredViewAsType(source,R.id.ll_chose_approve,"field 'll_chose_approve'",LinearLayout.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source,R.id.ll_look_help,"field 'll_look_help'",LinearLayout.class);
        target.tv_chose_approve = Utils.findRequiredViewAsType(source,R.id.tv_chose_approve,"field 'tv_chose_approve'",TextView.class);
        target.ll_chose_parent = Utils.findRequiredViewAsType(source,R.id.ll_chose_parent,"field 'll_chose_parent'",LinearLayout.class);
        target.rv_chose_approve = Utils.findRequiredViewAsType(source,R.id.rv_chose_approve,"field 'rv_chose_approve'",RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddPettyCashFragment target = this.target;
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
        target.ll_approve_parent = null;
        target.ll_chose_approve = null;
        target.ll_look_help = null;
        target.tv_chose_approve = null;
        target.ll_chose_parent = null;
        target.rv_chose_approve = null;
    }
}
