/*
 * Finds each view that the branch-work detail fragment needs in its inflated layout, stores the
 * views on the fragment's fields, and clears them again on unbind. The constructor must run with
 * the fragment's root view before any of those fields is read. unbind may run once only, and
 * afterwards every listed field on the fragment is null. The only state the binding holds is its
 * reference to the fragment, and whether that reference is null tells unbind if the binding is
 * still live.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class BranchWorkTotalDepartDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; unbind uses the null value to detect
     * a repeated call.
     */
    private BranchWorkTotalDepartDetailFragment target;

    /**
     * Every lookup here is required: if the id is absent from source or the view is not of the
     * stated class, findRequiredViewAsType throws with the quoted field description in its
     * message. A layout change that drops or retypes one of these views therefore fails at bind
     * time rather than leaving a null field.
     */
    @UiThread
    public BranchWorkTotalDepartDetailFragment_ViewBinding(BranchWorkTotalDepartDetailFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // This id is resolved through the imported R class, unlike the other lookups, which spell
        // out the app's own R. In either case the id must exist in the inflated layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The requested type is the app's MyRecyclerView, so the layout has to declare that class
        // and not a plain RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", MyRecyclerView.class);
        target.ll_parent1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
        target.ll_parent2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
        target.ll_parent3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
        target.ll_parent4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
        target.ll_parent5 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent5, "field 'll_parent5'", LinearLayout.class);
        target.ll_parent6 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent6, "field 'll_parent6'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.rlMore = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        target.ll_detail = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
        // These six fields must be SecondEditText in the layout; the two time fields after them
        // only need to be EditText.
        target.etExPlanQuantity = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_ex_plan_quantity, "field 'etExPlanQuantity'", SecondEditText.class);
        target.etExPlanPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_ex_plan_price, "field 'etExPlanPrice'", SecondEditText.class);
        target.etExPlanTotalPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_ex_plan_total_price, "field 'etExPlanTotalPrice'", SecondEditText.class);
        target.etPredicePlanPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_predice_plan_price, "field 'etPredicePlanPrice'", SecondEditText.class);
        target.etPrediceFactPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_predice_fact_price, "field 'etPrediceFactPrice'", SecondEditText.class);
        target.etFactPlanPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_fact_plan_price, "field 'etFactPlanPrice'", SecondEditText.class);
        target.etPreUseTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_pre_use_time, "field 'etPreUseTime'", EditText.class);
        // The field name and the id are worded differently (etFactUseTime against et_ac_use_time),
        // so renaming either one means editing this line.
        target.etFactUseTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_ac_use_time, "field 'etFactUseTime'", EditText.class);
        target.updateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_time, "field 'updateTime'", TextView.class);
        target.updatePerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_person, "field 'updatePerson'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_time, "field 'createTime'", TextView.class);
        target.createPerson = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_person, "field 'createPerson'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied to a local and this.target is nulled before the fields are cleared, so
        // a second call throws IllegalStateException instead of running again.
        BranchWorkTotalDepartDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is set back to null here. A field added to or
        // removed from one list has to be changed in the other as well.
        target.ivBack = null;
        target.tvTitle = null;
        target.rv = null;
        target.ll_parent1 = null;
        target.ll_parent2 = null;
        target.ll_parent3 = null;
        target.ll_parent4 = null;
        target.ll_parent5 = null;
        target.ll_parent6 = null;
        target.tv_name = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
        target.tv_text3 = null;
        target.tv_text4 = null;
        target.ll_parent = null;
        target.ll_bottom = null;
        target.rlMore = null;
        target.ll_detail = null;
        target.ll = null;
        target.etExPlanQuantity = null;
        target.etExPlanPrice = null;
        target.etExPlanTotalPrice = null;
        target.etPredicePlanPrice = null;
        target.etPrediceFactPrice = null;
        target.etFactPlanPrice = null;
        target.etPreUseTime = null;
        target.etFactUseTime = null;
        target.updateTime = null;
        target.updatePerson = null;
        target.createTime = null;
        target.createPerson = null;
    }
}
