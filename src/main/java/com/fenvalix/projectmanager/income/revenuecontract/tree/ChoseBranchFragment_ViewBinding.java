/*
 * Binds ChoseBranchFragment's mTree to the RecyclerView with id recyclerview in the inflated view,
 * and clears it again on unbind.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ChoseBranchFragment_ViewBinding implements Unbinder {
    private ChoseBranchFragment target;

    @UiThread
    public ChoseBranchFragment_ViewBinding(ChoseBranchFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or it is not a RecyclerView.
        target.mTree = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mTree'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseBranchFragment target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTree = null;
    }
}
