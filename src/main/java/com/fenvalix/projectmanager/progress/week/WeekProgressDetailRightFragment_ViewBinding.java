package com.fenvalix.projectmanager.progress.week;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

/**
 * Connects the refresh layout, the RecyclerView and the no-data container of
 * WeekProgressDetailRightFragment to its fields, and unbind clears them. The constructor fails if
 * any of the three ids is missing from the inflated layout or has the wrong type. unbind nulls the
 * fields and can be called only once.
 */
public class WeekProgressDetailRightFragment_ViewBinding implements Unbinder {
    private WeekProgressDetailRightFragment target;

    @UiThread
    public WeekProgressDetailRightFragment_ViewBinding(WeekProgressDetailRightFragment target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", MaterialRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekProgressDetailRightFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of silently running again.
        this.target = null;

        target.mRefresh = null;
        target.mRv = null;
        target.ll_no_data = null;
    }
}
