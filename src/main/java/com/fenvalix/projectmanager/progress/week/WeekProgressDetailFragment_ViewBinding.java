/*
 * Binds the week-progress detail screen's widgets to the fields of a WeekProgressDetailFragment
 * and clears them again. The constructor looks up each view by id in the source hierarchy and
 * stores it in the target's fields. unbind nulls the same fields so that the fragment stops
 * holding the views. unbind may be called only once per binding.
 */
package com.fenvalix.projectmanager.progress.week;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class WeekProgressDetailFragment_ViewBinding implements Unbinder {
    private WeekProgressDetailFragment target;

    @UiThread
    public WeekProgressDetailFragment_ViewBinding(WeekProgressDetailFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view is not of the given class.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // This id comes from the R class imported from io.rong.imkit, while every other id here
        // names the app's own R in full.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tab, "field 'tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tv_line1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line1, "field 'tv_line1'", TextView.class);
        target.tv_line2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line2, "field 'tv_line2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekProgressDetailFragment target = this.target;
        // A second unbind hits this check, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tab = null;
        target.viewpager = null;
        target.tv_line1 = null;
        target.tv_line2 = null;
    }
}
