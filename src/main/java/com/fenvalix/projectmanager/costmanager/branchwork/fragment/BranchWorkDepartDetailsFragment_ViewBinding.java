/*
 * Connects BranchWorkDepartDetailsFragment's @BindView fields to views in an inflated layout and
 * later clears them. The constructor looks each view up in source by id and assigns it straight
 * into the fragment's fields, which is why those fields cannot be private. unbind drops the
 * fragment reference and nulls the same fields, so the fragment holds no views once its layout is
 * gone.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class BranchWorkDepartDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private BranchWorkDepartDetailsFragment target;

    @UiThread
    public BranchWorkDepartDetailsFragment_ViewBinding(BranchWorkDepartDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or the view is not of the given
        // class; the quoted field name goes into that error message. A missing id stops binding at
        // that line, leaving later fields unset.
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time,
                "field 'updateTime'", TextView.class);
        target.updatePerson = Utils.findRequiredViewAsType(source, R.id.update_person,
                "field 'updatePerson'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time,
                "field 'createTime'", TextView.class);
        target.createPerson = Utils.findRequiredViewAsType(source, R.id.create_person,
                "field 'createPerson'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll,
                "field 'll'", LinearLayout.class);
        target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more,
                "field 'rlMore'", RelativeLayout.class);
        // Plan and difference fields are bound as SecondEditText, matching their declared type in
        // the fragment.
        target.etExPlanQuantity = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_quantity,
                "field 'etExPlanQuantity'", SecondEditText.class);
        target.etExPlanPrice = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_price,
                "field 'etExPlanPrice'", SecondEditText.class);
        target.etExPlanTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_total_price,
                "field 'etExPlanTotalPrice'", SecondEditText.class);
        target.etPredicePlanPrice = Utils.findRequiredViewAsType(source, R.id.et_predice_plan_price,
                "field 'etPredicePlanPrice'", SecondEditText.class);
        target.etPrediceFactPrice = Utils.findRequiredViewAsType(source, R.id.et_predice_fact_price,
                "field 'etPrediceFactPrice'", SecondEditText.class);
        target.etFactPlanPrice = Utils.findRequiredViewAsType(source, R.id.et_fact_plan_price,
                "field 'etFactPlanPrice'", SecondEditText.class);
        target.etPreUseTime = Utils.findRequiredViewAsType(source, R.id.et_pre_use_time,
                "field 'etPreUseTime'", EditText.class);
        // Field name and id differ here: etFactUseTime is bound to et_ac_use_time.
        target.etFactUseTime = Utils.findRequiredViewAsType(source, R.id.et_ac_use_time,
                "field 'etFactUseTime'", EditText.class);
        target.et_fenbao = Utils.findRequiredViewAsType(source, R.id.et_fenbao,
                "field 'et_fenbao'", EditText.class);
        target.et_guanli = Utils.findRequiredViewAsType(source, R.id.et_guanli,
                "field 'et_guanli'", EditText.class);
        target.et_cuoshi = Utils.findRequiredViewAsType(source, R.id.et_cuoshi,
                "field 'et_cuoshi'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies and clears target first, so a second call finds null and throws instead of
        // clearing the fields twice.
        BranchWorkDepartDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the @BindView fields are cleared; the views the fragment finds itself in initViews
        // are untouched.
        target.updateTime = null;
        target.updatePerson = null;
        target.createTime = null;
        target.createPerson = null;
        target.ll = null;
        target.rlMore = null;
        target.etExPlanQuantity = null;
        target.etExPlanPrice = null;
        target.etExPlanTotalPrice = null;
        target.etPredicePlanPrice = null;
        target.etPrediceFactPrice = null;
        target.etFactPlanPrice = null;
        target.etPreUseTime = null;
        target.etFactUseTime = null;
        target.et_fenbao = null;
        target.et_guanli = null;
        target.et_cuoshi = null;
    }
}
