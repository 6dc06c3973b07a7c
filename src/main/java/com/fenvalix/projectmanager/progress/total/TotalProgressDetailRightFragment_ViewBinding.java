/*
 * Binds the refresh layout, the RecyclerView and the empty-data layout of
 * TotalProgressDetailRightFragment from source, and unbind clears them. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.fenvalix.projectmanager.progress.total;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class TotalProgressDetailRightFragment_ViewBinding implements Unbinder {
    private TotalProgressDetailRightFragment target;

    @UiThread
    public TotalProgressDetailRightFragment_ViewBinding(TotalProgressDetailRightFragment target, View source) {
        this.target = target;

        // Each view is required: a missing id or a different view type makes the lookup throw with
        // the field named.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", MaterialRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalProgressDetailRightFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.mRv = null;
        target.ll_no_data = null;
    }
}
