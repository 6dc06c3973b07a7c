/*
 * Fills the four annotated view fields of a TimeCostTwoFragment from an inflated view and clears
 * them again on unbind. The constructor looks up each id under the source view, and unbind nulls
 * the same four fields so the fragment no longer holds its views.
 */
package com.fenvalix.projectmanager.timecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRecyclerView;

public class TimeCostTwoFragment_ViewBinding implements Unbinder {
    private TimeCostTwoFragment target;

    @UiThread
    public TimeCostTwoFragment_ViewBinding(TimeCostTwoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view has a
        // different type, naming the field in the message.
        target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", MyRecyclerView.class);
        target.ll_year_left = Utils.findRequiredViewAsType(source, R.id.ll_year_left, "field 'll_year_left'", LinearLayout.class);
        target.ll_year_right = Utils.findRequiredViewAsType(source, R.id.ll_year_right, "field 'll_year_right'", LinearLayout.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeCostTwoFragment target = this.target;
        // A second unbind throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rv_label = null;
        target.ll_year_left = null;
        target.ll_year_right = null;
        target.tv_year = null;

        this.target = null;
    }
}
