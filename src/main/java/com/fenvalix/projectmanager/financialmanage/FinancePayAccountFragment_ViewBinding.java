/*
 * ButterKnife view binding for FinancePayAccountFragment. The constructor looks up each annotated
 * field's view by id in the source view and casts it to the field's type. unbind clears them
 * again. The binding can be cleared only once.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class FinancePayAccountFragment_ViewBinding implements Unbinder {
    private FinancePayAccountFragment target;

    @UiThread
    public FinancePayAccountFragment_ViewBinding(FinancePayAccountFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.proName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pro_name, "field 'proName'", TextView.class);
        target.rlPro = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_pro, "field 'rlPro'", RelativeLayout.class);
        target.tvSupplierName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
        target.rlSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_supplier, "field 'rlSupplier'", RelativeLayout.class);
        target.tvFirstMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_first_money, "field 'tvFirstMoney'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvGys = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_gys, "field 'tvGys'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally and the field nulled before the views are cleared. A second
        // unbind finds null and throws IllegalStateException.
        FinancePayAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound view field is set back to null.
        target.ivBack = null;
        target.tvTitle = null;
        target.proName = null;
        target.rlPro = null;
        target.tvSupplierName = null;
        target.rlSupplier = null;
        target.tvFirstMoney = null;
        target.rv = null;
        target.tvMoney = null;
        target.tvGys = null;
        target.refresh = null;
    }
}
