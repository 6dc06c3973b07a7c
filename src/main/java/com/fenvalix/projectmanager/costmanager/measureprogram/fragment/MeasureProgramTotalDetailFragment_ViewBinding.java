/*
 * Connects the fragment's @BindView fields to views in the inflated layout. The constructor looks
 * up each id in the source view and casts it to the field's type; ButterKnife throws if a required
 * view is missing or has a different type. unbind clears the fields and the stored target, so the
 * fragment stops holding references to its views.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class MeasureProgramTotalDetailFragment_ViewBinding implements Unbinder {
    private MeasureProgramTotalDetailFragment target;

    @UiThread
    public MeasureProgramTotalDetailFragment_ViewBinding(MeasureProgramTotalDetailFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.rlRcjTb = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_rcj_tb, "field 'rlRcjTb'", RelativeLayout.class);
        target.rlRcjFact = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_rcj_fact, "field 'rlRcjFact'", RelativeLayout.class);
        target.rlRcjPrepare = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_rcj_prepare, "field 'rlRcjPrepare'", RelativeLayout.class);
        target.rlUnitCell = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_unit_cell, "field 'rlUnitCell'", RelativeLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tab, "field 'tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.rlSetPrincipal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_set_principal, "field 'rlSetPrincipal'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeasureProgramTotalDetailFragment target = this.target;
        // The target is cleared below, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the fragment's references to the views of its destroyed
        // layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivIconSet = null;
        target.rlRcjTb = null;
        target.rlRcjFact = null;
        target.rlRcjPrepare = null;
        target.rlUnitCell = null;
        target.tab = null;
        target.viewpager = null;
        target.rlSetPrincipal = null;
    }
}
