/*
 * Looks up each view that the list fragment declares with @BindView in the inflated root and
 * assigns it to the matching field. If a required view is missing or has the wrong type, the
 * lookup throws while the fragment is being bound. unbind nulls those fields and the
 * back-reference so no views are held once the fragment's view is destroyed.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject;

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

public class OtherProjectListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private OtherProjectListFragment target;

  @UiThread
  public OtherProjectListFragment_ViewBinding(OtherProjectListFragment target, View source) {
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
    OtherProjectListFragment target = this.target;
    // The target is cleared right after this check, so a second unbind finds null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled on the local copy because the stored reference is already gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.emptyLayout = null;
    target.mRefresh = null;
    target.fragmentAlldataSearch = null;
    target.ivIconSet = null;
  }
}
