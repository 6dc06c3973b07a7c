/*
 * Binds the fragment's view fields to views found in the inflated layout and clears them again on
 * unbind. The constructor looks up each field's id in source, requiring the view to exist and, for
 * typed fields, to match the given class. unbind nulls its target reference and then every bound
 * field, so a second call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.bargain.build;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class BuildBargainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set; it becomes null once unbind has run.
   */
  private BuildBargainFragment target;

  @UiThread
  public BuildBargainFragment_ViewBinding(BuildBargainFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the library R class imported above, while every other id uses
    // the app's own R, written out in full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_quality_bargain_search, "field 'etSearch'", EditText.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.fragmentQualityBargainDownload = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_quality_bargain_download, "field 'fragmentQualityBargainDownload'", RelativeLayout.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_project_name, "field 'rlProjectName'", LinearLayout.class);
    // Looked up as a plain View, with no type check.
    target.view = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildBargainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the null check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.ivIconSet = null;
    target.fragmentQualityBargainDownload = null;
    target.tvProjectNameShow = null;
    target.rv = null;
    target.refresh = null;
    target.tvProjectName = null;
    target.rlProjectName = null;
    target.view = null;
  }
}
