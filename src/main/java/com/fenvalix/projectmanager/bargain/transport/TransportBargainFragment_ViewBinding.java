/*
 * Links each view field of TransportBargainFragment to the view with the matching id inside the
 * given root, and clears those fields again. The constructor fills every field, and unbind sets
 * them all back to null. A binding keeps its target only until the first unbind.
 */
package com.fenvalix.projectmanager.bargain.transport;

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

public class TransportBargainFragment_ViewBinding implements Unbinder {
  private TransportBargainFragment target;

  @UiThread
  public TransportBargainFragment_ViewBinding(TransportBargainFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.fragmentQualityBargainDownload = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_quality_bargain_download, "field 'fragmentQualityBargainDownload'", RelativeLayout.class);
    // A plain lookup with no cast is enough here, because the field is declared as View.
    target.view = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view, "field 'view'");
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_project_name, "field 'rlProjectName'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_quality_bargain_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportBargainFragment target = this.target;
    // The target reference is dropped first, so a second call to unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field becomes null, so the fragment holds no references to views after its
    // layout is gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.fragmentQualityBargainDownload = null;
    target.view = null;
    target.tvProjectName = null;
    target.tvProjectNameShow = null;
    target.rlProjectName = null;
    target.rv = null;
    target.refresh = null;
    target.etSearch = null;
  }
}
