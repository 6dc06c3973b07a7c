/*
 * Connects DataManagerFragment's four view fields to views found by id in the given root, and
 * clears them again on unbind.
 */
package com.fenvalix.projectmanager.datamanagerreplaces;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class DataManagerFragment_ViewBinding implements Unbinder {
    private DataManagerFragment target;

    @UiThread
    public DataManagerFragment_ViewBinding(DataManagerFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception if the id is missing from the root or the view has a
        // different type, and the message names the field.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DataManagerFragment target = this.target;
        // unbind works only once; a second call throws because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old views.
        target.recycler_view = null;
        target.tv_title = null;
        target.iv_back = null;
        target.ll_no_data = null;
    }
}
