/*
 * Binds the fragment's annotated view fields to views in the inflated layout and clears them
 * again. The constructor looks up each id in source, checks its type and assigns the result to the
 * matching field on target. unbind nulls every field and drops target, so a second unbind throws
 * IllegalStateException.
 */
package com.fenvalix.projectmanager.income.changeofvisa.fragment;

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

public class ChangeOfVisaListFragment_ViewBinding implements Unbinder {
  private ChangeOfVisaListFragment target;

  @UiThread
  public ChangeOfVisaListFragment_ViewBinding(ChangeOfVisaListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Only tv_title is resolved through the imported io.rong.imkit R class, matching the
    // fragment's annotation. The other ids use the application's own R class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_set_icon, "field 'mIvIconSet'", ImageView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_projectName, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_projectName, "field 'mTvProjectName'", TextView.class);
    target.mTvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_projectNameShow, "field 'mTvProjectNameShow'", TextView.class);
    target.mIvSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'mIvSelectProjectName'", ImageView.class);
    target.mEtIncomeSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_income_search, "field 'mEtIncomeSearch'", ClearEditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'mRefresh'", MyMaterialRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOfVisaListFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields means any later call reaches the guard above.
    this.target = null;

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
