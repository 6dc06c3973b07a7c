/*
 * Binds the views of a month-progress list fragment to its fields and later releases them. The
 * constructor looks up each required view under the given root and assigns it straight into the
 * fragment's fields, and unbind nulls those same fields. The constructor must run once the layout
 * exists. Unbind may run only once per binding, because a second call finds no target and throws.
 */
package com.fenvalix.projectmanager.progress.month;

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

public class MonthProgressListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private MonthProgressListFragment target;

  @UiThread
  public MonthProgressListFragment_ViewBinding(MonthProgressListFragment target, View source) {
    this.target = target;

    // Each lookup throws through ButterKnife if the id is missing or the view is not of the given
    // class, and the quoted field description goes into that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Unlike the other ids, this one is taken from the imported R class of the io.rong.imkit
    // package, since that is the R in scope here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_projectName, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_projectName, "field 'mTvProjectName'", TextView.class);
    target.mTvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_projectName_show, "field 'mTvProjectNameShow'", TextView.class);
    target.mIvSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'mIvSelectProjectName'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // second unbind sees null and throws instead of nulling the fields twice.
    MonthProgressListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the view tree, so the views can be
    // collected after they are destroyed.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlProjectName = null;
    target.mTvProjectName = null;
    target.mTvProjectNameShow = null;
    target.mIvSelectProjectName = null;
    target.et_search = null;
    target.mRefresh = null;
    target.mRv = null;
    target.ll_no_data = null;
    target.tvClearCondition = null;
  }
}
