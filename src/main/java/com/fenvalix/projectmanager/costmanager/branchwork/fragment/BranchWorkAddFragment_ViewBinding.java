/*
 * Connects the five @BindView fields of BranchWorkAddFragment to views found under a given root,
 * and sets them back to null on unbind. The constructor fills the fields, and unbind clears them
 * once.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class BranchWorkAddFragment_ViewBinding implements Unbinder {
    private BranchWorkAddFragment target;

    @UiThread
    public BranchWorkAddFragment_ViewBinding(BranchWorkAddFragment target, View source) {
        this.target = target;

        target.ivDelectStartDate = Utils.findRequiredViewAsType(source, R.id.iv_delect_start_date, "field 'ivDelectStartDate'", ImageView.class);
        target.ivDelectEndDate = Utils.findRequiredViewAsType(source, R.id.iv_delect_end_date, "field 'ivDelectEndDate'", ImageView.class);
        target.etExPlanQuantity = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_quantity, "field 'etExPlanQuantity'", SecondEditText.class);
        target.etExPlanPrice = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_price, "field 'etExPlanPrice'", SecondEditText.class);
        target.etExPlanTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_total_price, "field 'etExPlanTotalPrice'", SecondEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BranchWorkAddFragment target = this.target;
        // Unbinding a second time throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any repeat call reaches the check above.
        this.target = null;

        target.ivDelectStartDate = null;
        target.ivDelectEndDate = null;
        target.etExPlanQuantity = null;
        target.etExPlanPrice = null;
        target.etExPlanTotalPrice = null;
    }
}
