/*
 * Assigns each annotated view field of OtherBargainFragment from the inflated layout by id, and
 * clears them all again on unbind.
 */
package com.fenvalix.projectmanager.bargain.other;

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

public class OtherBargainFragment_ViewBinding implements Unbinder {
  private OtherBargainFragment target;

  @UiThread
  public OtherBargainFragment_ViewBinding(OtherBargainFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // and the field types must agree.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the imported R class, while the other lookups name the app's R
    // explicitly.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.fragmentMaterialBargainDownload = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_quality_bargain_download, "field 'fragmentMaterialBargainDownload'", RelativeLayout.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_project_name, "field 'rlProjectName'", LinearLayout.class);
    // view only has to exist; it is kept as a plain View with no type check.
    target.view = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view, "field 'view'");
    target.fragmentQualityBargainSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_quality_bargain_search, "field 'fragmentQualityBargainSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherBargainFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old views be collected once the fragment's view is
    // gone, while the fragment itself lives on.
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
