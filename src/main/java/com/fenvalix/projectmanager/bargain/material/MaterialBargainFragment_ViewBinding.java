/*
 * Binds the fragment's view fields in the style of Butter Knife. The constructor looks up each id
 * in the source view and stores it in the matching package-visible field. findRequiredViewAsType
 * fails if a view is missing or has the wrong type. unbind clears the same fields.
 */
package com.fenvalix.projectmanager.bargain.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class MaterialBargainFragment_ViewBinding implements Unbinder {
  private MaterialBargainFragment target;

  @UiThread
  public MaterialBargainFragment_ViewBinding(MaterialBargainFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.fragmentMaterialBargainDownload = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_quality_bargain_download, "field 'fragmentMaterialBargainDownload'", RelativeLayout.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_project_name, "field 'rlProjectName'", LinearLayout.class);
    // Bound as a plain View with no type check, since the fragment only sets a click listener on
    // it.
    target.view = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view, "field 'view'");
    target.fragmentQualityBargainSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_quality_bargain_search, "field 'fragmentQualityBargainSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialBargainFragment target = this.target;
    // Unbinding twice throws. Clearing target before the fields is what lets a second call detect
    // this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the references to views, so none of them stay reachable
    // through the fragment after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.fragmentMaterialBargainDownload = null;
    target.tvProjectNameShow = null;
    target.rv = null;
    target.refresh = null;
    target.tvProjectName = null;
    target.rlProjectName = null;
    target.view = null;
    target.fragmentQualityBargainSearch = null;
  }
}
