/*
 * Binds ChoseBanzuFragment's seven view fields from an inflated layout and clears them again. The
 * constructor looks up each view by id in source and casts it to the field's type. Butterknife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
 * contain all seven ids. unbind nulls the same fields and works only once per instance.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class ChoseBanzuFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; unbind sets it to null to mark the binding as cleared.
     */
    private ChoseBanzuFragment target;

    @UiThread
    public ChoseBanzuFragment_ViewBinding(ChoseBanzuFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_noData, "field 'llNoData'", RelativeLayout.class);
        target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit, "field 'tv_submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseBanzuFragment target = this.target;
        // A second unbind finds target null and throws instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.rv = null;
        target.llNoData = null;
        target.fragmentAlldataSearch = null;
        target.tv_submit = null;
    }
}
