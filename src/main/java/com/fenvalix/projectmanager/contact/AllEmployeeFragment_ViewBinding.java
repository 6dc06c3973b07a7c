/*
 * Looks up the fragment's pinnedListView and sideBar by id in the given root view and assigns
 * them, failing at once if either is absent or of another type; unbind releases both.
 */
package com.fenvalix.projectmanager.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.MySideBar;
import com.fenvalix.projectmanager.widget.PinnedHeaderListView;

public class AllEmployeeFragment_ViewBinding implements Unbinder {
    private AllEmployeeFragment target;

    @UiThread
    public AllEmployeeFragment_ViewBinding(AllEmployeeFragment target, View source) {
        this.target = target;

        target.pinnedListView = Utils.findRequiredViewAsType(source, R.id.pinnedListView, "field 'pinnedListView'", PinnedHeaderListView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", MySideBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllEmployeeFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinnedListView = null;
        target.sideBar = null;
    }
}
