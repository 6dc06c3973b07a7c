/*
 * Binds seven views of AllDataFragment's layout to its fields and clears them again, in the
 * ButterKnife pattern. The constructor looks each view up by id in the given root and casts it,
 * throwing if one is missing or of the wrong type. unbind nulls them all and then refuses a second
 * call.
 */
package com.fenvalix.projectmanager.costmanager.alldata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class AllDataFragment_ViewBinding implements Unbinder {
  private AllDataFragment target;

  /**
   * Must run on the main thread, since it touches views.
   */
  @UiThread
  public AllDataFragment_ViewBinding(AllDataFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDataFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of silently
    // nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the fragment outlive its view hierarchy without holding those
    // views.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.tvEmpty = null;
    target.rv = null;
    target.refresh = null;
    target.fragmentAlldataSearch = null;
  }
}
