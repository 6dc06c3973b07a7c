/*
 * Connects the fragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each view with ButterKnife's Utils
 * helpers, which throw if a required view is missing or has the wrong type. unbind may run only
 * once: a second call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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
import com.fenvalix.projectmanager.R;

public class QualityBargainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, which marks the bindings as cleared.
   */
  private QualityBargainFragment target;

  @UiThread
  public QualityBargainFragment_ViewBinding(QualityBargainFragment target, View source) {
    this.target = target;

    // Each id is looked up in source. The quoted field name appears in the error if the lookup
    // fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.fragment_quality_bargain_search, "field 'etSearch'", EditText.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.fragmentQualityBargainDownload = Utils.findRequiredViewAsType(source, R.id.fragment_quality_bargain_download, "field 'fragmentQualityBargainDownload'", RelativeLayout.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'rlProjectName'", LinearLayout.class);
    // This field is typed View, so the plain lookup is used with no type check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityBargainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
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
