/*
 * Connects the fragment's annotated view fields to views in its inflated layout, and disconnects
 * them again. The constructor looks up each of the nine views by id with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind
 * sets the same nine fields and its own target reference to null, so the fragment cannot use stale
 * views afterwards.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.fragment;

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
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import io.rong.imkit.R;

public class SurfaceMonitoringRecordListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. A null value marks bindings that have already been cleared.
   */
  private SurfaceMonitoringRecordListFragment target;

  @UiThread
  public SurfaceMonitoringRecordListFragment_ViewBinding(
      SurfaceMonitoringRecordListFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the imported R class, while every other id uses the app's fully
    // qualified R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MyMaterialRefreshLayout.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.tvSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_select_project_name, "field 'tvSelectProjectName'", TextView.class);
    target.rlSelectProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_select_project, "field 'rlSelectProject'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurfaceMonitoringRecordListFragment target = this.target;
    // A second call to unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etSearch = null;
    target.rv = null;
    target.refresh = null;
    target.rlNodata = null;
    target.tvSelectProjectName = null;
    target.rlSelectProject = null;
  }
}
