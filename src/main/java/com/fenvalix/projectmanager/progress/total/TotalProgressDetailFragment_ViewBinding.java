/*
 * Binds the header and tab widgets of a TotalProgressDetailFragment. The constructor looks up each
 * view in source by id and writes it into the fragment's fields, and unbind later clears those
 * fields; a binding can be unbound only once.
 */
package com.fenvalix.projectmanager.progress.total;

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

public class TotalProgressDetailFragment_ViewBinding implements Unbinder {
    private TotalProgressDetailFragment target;

    @UiThread
    public TotalProgressDetailFragment_ViewBinding(TotalProgressDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from source or
        // the view has another type, so the layout must hold all six views.
        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tab, "field 'tab'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // The field tv_line1 is filled from the id tv_line, not from an id named tv_line1.
        target.tv_line1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line, "field 'tv_line1'", TextView.class);
        target.tv_line2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line2, "field 'tv_line2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalProgressDetailFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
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
