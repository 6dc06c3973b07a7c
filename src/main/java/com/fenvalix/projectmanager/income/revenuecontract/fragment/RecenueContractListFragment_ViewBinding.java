/*
 * Connects the list fragment's view fields to the views of its inflated layout, and releases them
 * again. The constructor looks up each id in source with Utils.findRequiredViewAsType, which fails
 * when a view is missing or has the wrong type. The quoted field names are used in that failure
 * message. unbind sets every field to null. Because target is cleared first, a second unbind
 * throws IllegalStateException.
 */
package com.fenvalix.projectmanager.income.revenuecontract.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import io.rong.imkit.R;

public class RecenueContractListFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields were set, until unbind clears it; null here marks the
     * bindings as released.
     */
    private RecenueContractListFragment target;

    @UiThread
    public RecenueContractListFragment_ViewBinding(RecenueContractListFragment target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_income_setting, "field 'mIvIconSet'", ImageView.class);
        target.mLlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_projectName, "field 'mLlProjectName'", LinearLayout.class);
        target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_projectName, "field 'mTvProjectName'", TextView.class);
        target.mTvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'mTvProjectNameShow'", TextView.class);
        target.mIvSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'mIvSelectProjectName'", ImageView.class);
        target.mEtIncomeSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_income_search, "field 'mEtIncomeSearch'", ClearEditText.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'mRefresh'", MyMaterialRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecenueContractListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the check
        // above instead of running twice.
        this.target = null;

        // Dropping these references lets the views of a destroyed layout be garbage-collected
        // while the fragment object itself still lives.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvIconSet = null;
        target.mLlProjectName = null;
        target.mTvProjectName = null;
        target.mTvProjectNameShow = null;
        target.mIvSelectProjectName = null;
        target.mEtIncomeSearch = null;
        target.mRefresh = null;
        target.mRv = null;
    }
}
