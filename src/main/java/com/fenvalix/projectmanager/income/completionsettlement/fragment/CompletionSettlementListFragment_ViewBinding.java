/*
 * Assigns each view field of the list fragment from the inflated layout and clears those fields
 * again on unbind. The constructor must run on the UI thread before the fragment touches any bound
 * view, and unbind may be called only once.
 */
package com.fenvalix.projectmanager.income.completionsettlement.fragment;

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
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

public class CompletionSettlementListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there; a null target marks the bindings as already cleared.
   */
  private CompletionSettlementListFragment target;

  @UiThread
  public CompletionSettlementListFragment_ViewBinding(CompletionSettlementListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, at bind time,
    // not later when the field is used.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_projectName, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_project_name_show, "field 'mTvProjectNameShow'", TextView.class);
    target.mIvSelectProjectName = Utils.findRequiredViewAsType(source, R.id.iv_select_project_name, "field 'mIvSelectProjectName'", ImageView.class);
    target.mEtIncomeSearch = Utils.findRequiredViewAsType(source, R.id.et_income_search, "field 'mEtIncomeSearch'", ClearEditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", MyMaterialRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletionSettlementListFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled so the fragment does not keep references
    // to views after unbinding.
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
