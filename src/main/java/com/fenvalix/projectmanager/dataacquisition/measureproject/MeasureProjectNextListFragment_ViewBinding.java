/*
 * Attaches the fragment's @BindView fields to views inside the inflated layout, and detaches them
 * again. The constructor looks up each field's view by id in source and casts it to the field's
 * type. unbind, reached through the Unbinder the fragment stores, nulls the same seven fields.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject;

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

public class MeasureProjectNextListFragment_ViewBinding implements Unbinder {
    private MeasureProjectNextListFragment target;

    @UiThread
    public MeasureProjectNextListFragment_ViewBinding(MeasureProjectNextListFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.empty, "field 'emptyLayout'", LinearLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
        target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind finds null and throws
        // instead of clearing twice.
        MeasureProjectNextListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rv = null;
        target.emptyLayout = null;
        target.mRefresh = null;
        target.fragmentAlldataSearch = null;
        target.ivIconSet = null;
    }
}
