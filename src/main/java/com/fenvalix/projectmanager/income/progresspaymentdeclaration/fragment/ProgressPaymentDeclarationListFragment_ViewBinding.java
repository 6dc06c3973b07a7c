/*
 * Binds each annotated view field of the progress payment list fragment to the view with the
 * matching id under the given root, and clears those fields again on unbind. The constructor looks
 * up each id through findRequiredViewAsType, and unbind sets every field and the saved target to
 * null.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment;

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

public class ProgressPaymentDeclarationListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards means the bindings were already cleared.
   */
  private ProgressPaymentDeclarationListFragment target;

  @UiThread
  public ProgressPaymentDeclarationListFragment_ViewBinding(ProgressPaymentDeclarationListFragment target,
      View source) {
    this.target = target;

    // The text argument names the field for the error raised when a required view is missing or
    // has another type.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_projectName, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'mTvProjectName'", TextView.class);
    target.mTvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_projectName_show, "field 'mTvProjectNameShow'", TextView.class);
    target.mIvSelectProjectName = Utils.findRequiredViewAsType(source, R.id.iv_select_project_name, "field 'mIvSelectProjectName'", ImageView.class);
    target.mEtIncomeSearch = Utils.findRequiredViewAsType(source, R.id.et_income_search, "field 'mEtIncomeSearch'", ClearEditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", MyMaterialRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressPaymentDeclarationListFragment target = this.target;
    // A second unbind call finds target null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields marks the binding as cleared even if a
    // later step fails.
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
