/*
 * Connects SmartFragment's annotated fields to views in its layout. The constructor looks each one
 * up by id in the source view, checks its type and assigns it, and unbind clears them again.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRecyclerView;

public class SmartFragment_ViewBinding implements Unbinder {
    private SmartFragment target;

    @UiThread
    public SmartFragment_ViewBinding(SmartFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", MyRecyclerView.class);
        target.ll_projectName = Utils.findRequiredViewAsType(source, R.id.ll_projectName, "field 'll_projectName'", LinearLayout.class);
        target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartFragment target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_view = null;
        target.ll_projectName = null;
        target.tv_project = null;
        target.ll_no_data = null;
    }
}
