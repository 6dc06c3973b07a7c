/*
 * Connects TreeDataFragment's view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id in source and casts it to the field's type. unbind nulls those
 * same fields and may run only once, because it drops its link to the fragment.
 */
package com.fenvalix.projectmanager.dataacquisition.tree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class TreeDataFragment_ViewBinding implements Unbinder {

    private TreeDataFragment target;

    @UiThread
    public TreeDataFragment_ViewBinding(TreeDataFragment target, View source) {
        this.target = target;

        // Throws when the id is missing or has another type. The message names the field.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // Uses the title id from the io.rong.imkit R class, matching the fragment's annotation.
        target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
        target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
        target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
        target.toggleButton = Utils.findRequiredViewAsType(source, R.id.tb_push_message_music, "field 'toggleButton'", ToggleButton.class);
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
        target.tvPlanShow = Utils.findRequiredViewAsType(source, R.id.tv_plan_show, "field 'tvPlanShow'", TextView.class);
        target.llChosePlan = Utils.findRequiredViewAsType(source, R.id.ll_chose_plan, "field 'llChosePlan'", LinearLayout.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
        target.rl_toggle = Utils.findRequiredViewAsType(source, R.id.rl_toggle, "field 'rl_toggle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TreeDataFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the fragment itself lives on.
        target.iv_back = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tv_show = null;
        target.tv_tab1 = null;
        target.tv_tab2 = null;
        target.toggleButton = null;
        target.tvPlanName = null;
        target.tvPlanShow = null;
        target.llChosePlan = null;
        target.ll_parent = null;
        target.rl_toggle = null;
    }

}
