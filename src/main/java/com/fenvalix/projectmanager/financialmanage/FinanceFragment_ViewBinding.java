/*
 * Fills FinanceFragment's view fields with views found by id under a root view and clears them
 * again on unbind. The constructor sets all seventeen fields, and unbind sets the same seventeen
 * to null and drops the target, so a second unbind is rejected.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class FinanceFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled; it becomes null after unbind, and that null doubles
     * as the already-unbound flag.
     */
    private FinanceFragment target;

    /**
     * Each lookup throws IllegalStateException, naming the field from its description string, when
     * the id is missing under source or the view is not of the given class, so every one of these
     * views must exist in the layout.
     */
    @UiThread
    public FinanceFragment_ViewBinding(FinanceFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_Back, "field 'ivBack'", ImageView.class);
        // tv_title is resolved through the imported R class, while every other id is qualified
        // with the app's own R, so the id this yields must match the one used in the layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.proName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pro_name, "field 'proName'", TextView.class);
        target.rlPro = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_pro, "field 'rlPro'", RelativeLayout.class);
        target.tvOwnerPay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_owner_pay, "field 'tvOwnerPay'", TextView.class);
        target.tvSupplierClear = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_clear, "field 'tvSupplierClear'", TextView.class);
        target.tvSupplierCollection = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_collection, "field 'tvSupplierCollection'", TextView.class);
        target.tvSupplierAdvance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_advance, "field 'tvSupplierAdvance'", TextView.class);
        target.tvSupplierAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_account, "field 'tvSupplierAccount'", TextView.class);
        target.tvSubcontractClear = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_subcontract_clear, "field 'tvSubcontractClear'", TextView.class);
        target.tvSubcontractCollection = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_subcontract_collection, "field 'tvSubcontractCollection'", TextView.class);
        target.tvSubcontractAdvance = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_subcontract_advance, "field 'tvSubcontractAdvance'", TextView.class);
        target.tvSubcontractAccount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_subcontract_account, "field 'tvSubcontractAccount'", TextView.class);
        target.llOwner = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_owner, "field 'llOwner'", LinearLayout.class);
        target.llPay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        target.llFenbao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_fenbao, "field 'llFenbao'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FinanceFragment target = this.target;
        // A second call finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivIconSet = null;
        target.proName = null;
        target.rlPro = null;
        target.tvOwnerPay = null;
        target.tvSupplierClear = null;
        target.tvSupplierCollection = null;
        target.tvSupplierAdvance = null;
        target.tvSupplierAccount = null;
        target.tvSubcontractClear = null;
        target.tvSubcontractCollection = null;
        target.tvSubcontractAdvance = null;
        target.tvSubcontractAccount = null;
        target.llOwner = null;
        target.llPay = null;
        target.llFenbao = null;
    }
}
