/*
 * Connects the annotated view fields of StatisticCarDetailFragment to views found by id in the
 * fragment's root view, and clears them again. The constructor fills five fields from source.
 * unbind sets those same fields and its own target to null, after which a second unbind throws.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class StatisticCarDetailFragment_ViewBinding implements Unbinder {
    private StatisticCarDetailFragment target;
    @UiThread
    public StatisticCarDetailFragment_ViewBinding(StatisticCarDetailFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view
        // has a different type.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.rl_confirm= Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.fleetNameTv = Utils.findRequiredViewAsType(source, R.id.tv_fleet_name_show, "field 'fleetNameTv'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        StatisticCarDetailFragment target = this.target;
        // target is null once bindings have been cleared, so only the first unbind succeeds.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.llBack = null;
        target.rl_confirm = null;
        target.tv_time = null;
        target.tv_number = null;
        target.fleetNameTv = null;
        this.target = null;
    }
}
