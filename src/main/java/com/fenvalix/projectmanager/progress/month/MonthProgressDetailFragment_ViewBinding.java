/*
 * Binds the views of a month-progress detail fragment to its fields, then releases them again. The
 * constructor fills every field from the given root view, and unbind clears them all. The tv_title
 * id is taken from the imported imkit R class, while the other ids come from the app's R class.
 */
package com.fenvalix.projectmanager.progress.month;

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

public class MonthProgressDetailFragment_ViewBinding implements Unbinder {
  private MonthProgressDetailFragment target;

  @UiThread
  public MonthProgressDetailFragment_ViewBinding(MonthProgressDetailFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line2, "field 'tv_line2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthProgressDetailFragment target = this.target;
    // Guards against a second unbind: once the target has been cleared, a repeat call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so it can be freed
    // after the fragment's view is destroyed.
    target.ivBack = null;
    target.tvTitle = null;
    target.tab = null;
    target.viewpager = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
  }
}
