/*
 * Assigns BranchWorkDetailQuotaFragment's title, empty, list and refresh views from an inflated
 * layout by id, and unbind clears them again.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class BranchWorkDetailQuotaFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind then throws IllegalStateException.
     */
    private BranchWorkDetailQuotaFragment target;

    @UiThread
    public BranchWorkDetailQuotaFragment_ViewBinding(BranchWorkDetailQuotaFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another class, naming the
        // field in the message.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.title,
                "field 'llTitle'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty,
                "field 'emptyLayout'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv,
                "field 'rv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh,
                "field 'refresh'", MaterialRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BranchWorkDetailQuotaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the fragment outlive its views without holding on to them.
        target.llTitle = null;
        target.emptyLayout = null;
        target.rv = null;
        target.refresh = null;
    }
}
