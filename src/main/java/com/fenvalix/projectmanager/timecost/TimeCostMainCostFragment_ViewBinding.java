/*
 * Connects the five view fields of TimeCostMainCostFragment to the views in a given root, looked
 * up by id, and sets them back to null on unbind. Each lookup checks that the view exists and has
 * the expected type. All ids come from the app's resource class except tv_title, which uses a
 * library's resource class.
 */
package com.fenvalix.projectmanager.timecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class TimeCostMainCostFragment_ViewBinding implements Unbinder {
    private TimeCostMainCostFragment target;

    @UiThread
    public TimeCostMainCostFragment_ViewBinding(TimeCostMainCostFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from the layout or the view is of a different type.
        target.ll_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeCostMainCostFragment target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later call takes the exception
        // path above.
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.rv_view = null;
        target.refresh = null;
        target.ll_no_data = null;
    }
}
