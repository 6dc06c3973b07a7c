/*
 * Connects LocalCacheFragment's four view fields to views found by id in the inflated layout, and
 * clears them on unbind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class LocalCacheFragment_ViewBinding implements Unbinder {
  private LocalCacheFragment target;

  @UiThread
  public LocalCacheFragment_ViewBinding(LocalCacheFragment target, View source) {
    this.target = target;

    // The required lookup fails with an exception naming the field if the id is absent or the view
    // has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_local_cache, "field 'rl'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_back_ground, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalCacheFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.title = null;
    target.rl = null;
    // After unbind, the fragment no longer holds references to these views.
    target.ll = null;
  }
}
