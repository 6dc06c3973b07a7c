/*
 * Connects TreeDataFragment's annotated view fields to the views of its inflated layout and
 * releases them again. Each required view is looked up by id under source, with an exception if it
 * is absent or of another type. unbind() sets each field to null once and throws if called again.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree;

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

public class TreeDataFragment_ViewBinding implements Unbinder {
  private TreeDataFragment target;

  @UiThread
  public TreeDataFragment_ViewBinding(TreeDataFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // tv_title is resolved through the R class imported above, while the other ids use the app's
    // own R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_show, "field 'tv_show'", TextView.class);
    target.tv_tab1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeDataFragment target = this.target;
    // Guards against a second unbind(), as target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected once the layout is destroyed, even while
    // the fragment object lives on.
    target.iv_back = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_show = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
  }
}
