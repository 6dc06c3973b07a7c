/*
 * Binds the views of a ProviderFragment layout into the fragment's fields via ButterKnife, then
 * clears them again. The constructor looks up each view by id under the given root and assigns it.
 * unbind nulls the same fields so the fragment no longer holds the view tree.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ProviderFragment_ViewBinding implements Unbinder {
  private ProviderFragment target;

  @UiThread
  public ProviderFragment_ViewBinding(ProviderFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title's id comes from the Rong imkit R class, while every other id here comes from the
    // app's own R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProviderFragment target = this.target;
    // Checking and clearing target first means a second unbind call throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tab = null;
    target.viewpager = null;
  }
}
