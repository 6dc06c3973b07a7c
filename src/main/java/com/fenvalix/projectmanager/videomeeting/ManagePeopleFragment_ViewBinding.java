/*
 * Binds ManagePeopleFragment's seven view fields from the given root view and nulls them all in
 * unbind(). rv_view's id comes from the app's R class and the rest from io.rong.imkit.R, so the
 * fragment's layout must hold views with each of those ids.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class ManagePeopleFragment_ViewBinding implements Unbinder {
  private ManagePeopleFragment target;

  @UiThread
  public ManagePeopleFragment_ViewBinding(ManagePeopleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the requested type, so a layout
    // change breaks binding at construction rather than later.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagePeopleFragment target = this.target;
    // Nulling target before the fields makes any second unbind() fail with the message above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.refresh = null;
    target.rv_view = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
  }
}
