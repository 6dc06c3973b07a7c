/*
 * Connects the fragment's four @BindView fields to views in its inflated layout and clears them
 * again. The constructor looks up each id under source and casts it to the field's type, and it
 * fails if a view is missing. unbind nulls the same fields.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

public class ProvideItemOneFragment_ViewBinding implements Unbinder {
    private ProvideItemOneFragment target;

    @UiThread
    public ProvideItemOneFragment_ViewBinding(ProvideItemOneFragment target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);
        target.rvContracts = Utils.findRequiredViewAsType(source, R.id.rv_contracts, "field 'rvContracts'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProvideItemOneFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.rvContracts = null;
        target.refresh = null;
        target.llNoData = null;
    }
}
