/*
 * Connects the fragment's annotated view fields to the views inside its inflated layout, and later
 * releases them. The constructor looks up each id under source and casts the view to the field's
 * type. unbind drops the target and nulls every field, and it may run only once.
 */
package com.fenvalix.projectmanager.income.contractreceivables.fragment;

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

public class ContractReceivablesListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected and rejected.
   */
  private ContractReceivablesListFragment target;

  @UiThread
  public ContractReceivablesListFragment_ViewBinding(ContractReceivablesListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type; the description string names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Only tv_title resolves through the imported io.rong.imkit.R; every other id is qualified
    // with the app's own R, matching the ids in the fragment's annotations.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_projectName, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_projectName, "field 'mTvProjectName'", TextView.class);
    target.mTvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_projectName_show, "field 'mTvProjectNameShow'", TextView.class);
    target.mIvSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'mIvSelectProjectName'", ImageView.class);
    target.mEtIncomeSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_income_search, "field 'mEtIncomeSearch'", ClearEditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'mRefresh'", MyMaterialRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractReceivablesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referring to the fragment while the fields
    // below are reset through the local copy.
    this.target = null;

    // Leaves the fragment holding no views once its layout is gone, so no stale view is touched
    // through these fields.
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
