/*
 * Connects InformationListFragment's annotated view fields to views inside a given root, and later
 * clears them. The constructor looks up each id in source with required lookups, which throw an
 * exception naming the field when a view is missing or of another type. unbind sets every field
 * back to null and drops the target, so a second call throws.
 */
package com.fenvalix.projectmanager.smartsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class InformationListFragment_ViewBinding implements Unbinder {
    private InformationListFragment target;

    @UiThread
    public InformationListFragment_ViewBinding(InformationListFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.back, "field 'ivBack'", ImageView.class);
        // The title id comes from the imported R class, while the other ids use the app's own R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'fragmentAlldataSearch'", ClearEditText.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
        // empty is bound as a plain View, so its type is not checked.
        target.empty = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.empty, "field 'empty'");
        target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        InformationListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.fragmentAlldataSearch = null;
        target.tvEmpty = null;
        target.rv = null;
        target.refresh = null;
        target.empty = null;
        target.ll_parent  = null;
    }
}
