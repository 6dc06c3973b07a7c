/*
 * Binds the search fragment's seven views, including the search box and the refresh layout, into
 * its fields at construction, and nulls them again in unbind, which may run only once.
 */
package com.fenvalix.projectmanager.engineeringspecifications.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import io.rong.imkit.R;

public class EngineeringSpecificationsSearchFragment_ViewBinding implements Unbinder {
  private EngineeringSpecificationsSearchFragment target;

  /**
   * Every lookup is required, so the search layout must hold all seven ids with matching types, or
   * construction throws an exception naming the field.
   */
  @UiThread
  public EngineeringSpecificationsSearchFragment_ViewBinding(
      EngineeringSpecificationsSearchFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    // The search box is bound as a ClearEditText; the fragment reads its text for the file-name
    // query and restarts the query on each change.
    target.mEtSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'mRefresh'", MyMaterialRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringSpecificationsSearchFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mEtSearch = null;
    target.mRefresh = null;
    target.mRv = null;
  }
}
