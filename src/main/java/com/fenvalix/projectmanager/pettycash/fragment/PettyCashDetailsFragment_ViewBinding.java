/*
 * Attaches the views of the petty-cash details layout to a PettyCashDetailsFragment through
 * ButterKnife. Besides the form fields shared with the add and edit screens, it binds the approval
 * controls: agree and disagree buttons and their container, a read marker, remark boxes for the
 * previous and current approval, and the approver list. The constructor fills the fragment's
 * fields from the root view, and unbind() nulls the same fields. The fragment calls unbind() once,
 * when its views are released.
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

public class PettyCashDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value there means the fields were already released.
     */
    private PettyCashDetailsFragment target;

    /**
     * Must be called on the UI thread with the inflated root. Every lookup is required: an absent
     * id or a view of the wrong class throws IllegalStateException naming the field, leaving only
     * the earlier fields assigned.
     */
    @UiThread
    public PettyCashDetailsFragment_ViewBinding(PettyCashDetailsFragment target, View source) {
        this.target = target;

        // The back, right and settings views here use the ids btn_back, btn_tv_right and
        // btn_icon_set, unlike the iv_back and tv_right ids in the add and edit bindings. This
        // layout therefore needs those ids: the back and settings views must be ImageViews, and
        // btn_tv_right must be a TextView.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.btn_tv_right, "field 'tvRight'", TextView.class);
        target.pettycashNumber = Utils.findRequiredViewAsType(source, R.id.pettycash_number, "field 'pettycashNumber'", TextView.class);
        target.etPettycashReason = Utils.findRequiredViewAsType(source, R.id.et_pettycash_reason, "field 'etPettycashReason'", EditText.class);
        target.etPettycashRemark = Utils.findRequiredViewAsType(source, R.id.et_pettycash_remark, "field 'etPettycashRemark'", EditText.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
        target.btnDisagree = Utils.findRequiredViewAsType(source, R.id.btn_disagree, "field 'btnDisagree'", Button.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        target.ivHaveRead = Utils.findRequiredViewAsType(source, R.id.iv_have_read, "field 'ivHaveRead'", ImageView.class);

        // These eight lookups repeat the add screen's form ids, so the details layout must contain
        // the same form views, with the money view again a SecondEditText.
        target.pettycashAddDepartname = Utils.findRequiredViewAsType(source, R.id.pettycash_add_departname, "field 'pettycashAddDepartname'", TextView.class);
        target.pettycashAddApplyname = Utils.findRequiredViewAsType(source, R.id.pettycash_add_applyname, "field 'pettycashAddApplyname'", TextView.class);
        target.pettycashAddProjectname = Utils.findRequiredViewAsType(source, R.id.pettycash_add_projectname, "field 'pettycashAddProjectname'", TextView.class);
        target.pettycashAddReason = Utils.findRequiredViewAsType(source, R.id.pettycash_add_reason, "field 'pettycashAddReason'", EditText.class);
        target.pettycashAddMoney = Utils.findRequiredViewAsType(source, R.id.pettycash_add_money, "field 'pettycashAddMoney'", SecondEditText.class);
        target.pettycashAddUsetime = Utils.findRequiredViewAsType(source, R.id.pettycash_add_usetime, "field 'pettycashAddUsetime'", TextView.class);
        target.pettycashAddRemark = Utils.findRequiredViewAsType(source, R.id.pettycash_add_remark, "field 'pettycashAddRemark'", EditText.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);

        target.llLastRemark = Utils.findRequiredViewAsType(source, R.id.ll_last_remark, "field 'llLastRemark'", LinearLayout.class);
        target.upper = Utils.findRequiredViewAsType(source, R.id.upper, "field 'upper'", TextView.class);
        target.etLastApproveRemark = Utils.findRequiredViewAsType(source, R.id.et_last_approve_remark, "field 'etLastApproveRemark'", EditText.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        target.etApproveRemark = Utils.findRequiredViewAsType(source, R.id.et_approve_remark, "field 'etApproveRemark'", EditText.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.btn_icon_set, "field 'ivIconSet'", ImageView.class);
        // Of the approver-selection views, only the list, its container and the help entry are
        // bound here; ll_chose_approve, tv_chose_approve and ll_approve_parent are not looked up.
        target.ll_chose_parent = Utils.findRequiredViewAsType(source,R.id.ll_chose_parent,"field 'll_chose_parent'",LinearLayout.class);
        target.rv_chose_approve = Utils.findRequiredViewAsType(source,R.id.rv_chose_approve,"field 'rv_chose_approve'",RecyclerView.class);
        target.ll_look_help = Utils.findRequiredViewAsType(source,R.id.ll_look_help,"field 'll_look_help'",LinearLayout.class);
    }

    /**
     * Takes the target and throws if a previous call already cleared it. It then nulls all
     * twenty-seven fields so the fragment no longer holds views of its released layout. Overriding
     * subclasses must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        PettyCashDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.pettycashNumber = null;
        target.etPettycashReason = null;
        target.etPettycashRemark = null;
        target.btnAgree = null;
        target.btnDisagree = null;
        target.llBtn = null;
        target.ivHaveRead = null;

        target.pettycashAddDepartname = null;
        target.pettycashAddApplyname = null;
        target.pettycashAddProjectname = null;
        target.pettycashAddReason = null;
        target.pettycashAddMoney = null;
        target.pettycashAddUsetime = null;
        target.pettycashAddRemark = null;
        target.btnSubmit = null;

        target.llLastRemark = null;
        target.upper = null;
        target.etLastApproveRemark = null;
        target.llRemark = null;
        target.etApproveRemark = null;
        target.ivIconSet = null;
        target.ll_chose_parent = null;
        target.rv_chose_approve = null;
        target.ll_look_help = null;
    }
}
