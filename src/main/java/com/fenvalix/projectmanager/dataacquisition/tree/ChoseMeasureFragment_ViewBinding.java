/*
 * Fills ChoseMeasureFragment's list and empty-state fields from views found by id under the given
 * root, and nulls them on unbind.
 */
package com.fenvalix.projectmanager.dataacquisition.tree;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ChoseMeasureFragment_ViewBinding implements Unbinder {
    private ChoseMeasureFragment target;

    @UiThread
    public ChoseMeasureFragment_ViewBinding(ChoseMeasureFragment target, View source) {
        this.target = target;

        // Throws if either id is missing or its view has another type; the quoted string only
        // names the field in that error.
        target.mTree = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mTree'", RecyclerView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseMeasureFragment target = this.target;
        // The first unbind nulls target, so calling unbind again throws. Nulling both fields drops
        // the fragment's view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTree = null;
        target.ll_no_data = null;
    }
}
