/*
 * Fills ChoseOilFragment's eight view fields from a root view by id and sets them back to null on
 * unbind. The ids are written with the app package's R class in full.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ChoseOilFragment_ViewBinding implements Unbinder {
  private ChoseOilFragment target;

  @UiThread
  public ChoseOilFragment_ViewBinding(ChoseOilFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_tab1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_chose = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose, "field 'll_chose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseOilFragment target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the view objects after the fragment's view is gone.
    target.iv_back = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.ll_search = null;
    target.ll_chose = null;
  }
}
