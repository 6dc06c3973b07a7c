/*
 * Binds ChoseMeasureFragment's mTree to the RecyclerView with id recyclerview, and releases it on
 * unbind.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ChoseMeasureFragment_ViewBinding implements Unbinder {
    private ChoseMeasureFragment target;

    @UiThread
    public ChoseMeasureFragment_ViewBinding(ChoseMeasureFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView.
        target.mTree = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mTree'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseMeasureFragment target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTree = null;
    }
}
