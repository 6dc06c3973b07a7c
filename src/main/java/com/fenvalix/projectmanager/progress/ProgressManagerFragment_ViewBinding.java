/*
 * Finds the four views of ProgressManagerFragment by id in the inflated source and assigns them to
 * its fields, then clears them again in unbind. Each lookup is required and type-checked. The
 * description string names the field in the error raised when a view is missing or has another
 * type.
 */
package com.fenvalix.projectmanager.progress;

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

public class ProgressManagerFragment_ViewBinding implements Unbinder {
    private ProgressManagerFragment target;

    @UiThread
    public ProgressManagerFragment_ViewBinding(ProgressManagerFragment target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProgressManagerFragment target = this.target;
        // Calling unbind a second time throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment reference is dropped before its fields are nulled, so this binding no
        // longer holds the fragment.
        this.target = null;

        target.recycler_view = null;
        target.tv_title = null;
        target.iv_back = null;
        target.ll_no_data = null;
    }
}
