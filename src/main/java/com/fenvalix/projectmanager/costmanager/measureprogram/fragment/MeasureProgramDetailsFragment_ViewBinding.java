/*
 * Connects the view fields of MeasureProgramDetailsFragment to views inside a source view, and
 * later disconnects them. The constructor looks up every id in the source view and writes the
 * matching view into the fragment's field. After that, unbind resets each of those fields to null.
 * unbind may run only once per binding object, and the second call throws.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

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

public class MeasureProgramDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind, and null after that; this null is the
     * only record that the bindings were cleared.
     */
    private MeasureProgramDetailsFragment target;

    @UiThread
    public MeasureProgramDetailsFragment_ViewBinding(MeasureProgramDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once when source has no view with this id or the view is
        // not of the given class, and the quoted field name appears in that error. A layout that
        // lacks any of these ids therefore fails here rather than leaving a null field.
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
        // The view with id title is stored as a RelativeLayout in titleLayout, so the layout must
        // use that class or a subclass of it at this id.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", RelativeLayout.class);
        target.updatePerson = Utils.findRequiredViewAsType(source, R.id.update_person, "field 'updatePerson'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.createPerson = Utils.findRequiredViewAsType(source, R.id.create_person, "field 'createPerson'", TextView.class);
        target.tvRadicesRemark = Utils.findRequiredViewAsType(source, R.id.tv_radices_remark, "field 'tvRadicesRemark'", EditText.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        // The six SecondEditText lookups need that widget class at these ids. A plain EditText at
        // one of them fails the type check.
        target.etExPlanQuantity = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_quantity, "field 'etExPlanQuantity'", SecondEditText.class);
        target.etExPlanPrice = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_price, "field 'etExPlanPrice'", SecondEditText.class);
        target.etExPlanTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_total_price, "field 'etExPlanTotalPrice'", SecondEditText.class);
        target.etPredicePlanPrice = Utils.findRequiredViewAsType(source, R.id.et_predice_plan_price, "field 'etPredicePlanPrice'", SecondEditText.class);
        target.etPrediceFactPrice = Utils.findRequiredViewAsType(source, R.id.et_predice_fact_price, "field 'etPrediceFactPrice'", SecondEditText.class);
        target.etFactPlanPrice = Utils.findRequiredViewAsType(source, R.id.et_fact_plan_price, "field 'etFactPlanPrice'", SecondEditText.class);
        target.etPreUseTime = Utils.findRequiredViewAsType(source, R.id.et_pre_use_time, "field 'etPreUseTime'", EditText.class);
        target.etAcUseTime = Utils.findRequiredViewAsType(source, R.id.et_ac_use_time, "field 'etAcUseTime'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeasureProgramDetailsFragment target = this.target;
        // A repeated unbind on the same object reaches this check and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the fragment fields are reset, which are reached through the
        // local copy. This order still arms the check above even if a reset below throws.
        this.target = null;

        // Dropping every view reference lets the view tree be released while the fragment object
        // lives on. Fragment code that touches these fields after unbind gets null.
        target.updateTime = null;
        target.titleLayout = null;
        target.updatePerson = null;
        target.createTime = null;
        target.createPerson = null;
        target.tvRadicesRemark = null;
        target.ll = null;
        target.rlMore = null;
        target.etExPlanQuantity = null;
        target.etExPlanPrice = null;
        target.etExPlanTotalPrice = null;
        target.etPredicePlanPrice = null;
        target.etPrediceFactPrice = null;
        target.etFactPlanPrice = null;
        target.etPreUseTime = null;
        target.etAcUseTime = null;
    }
}
