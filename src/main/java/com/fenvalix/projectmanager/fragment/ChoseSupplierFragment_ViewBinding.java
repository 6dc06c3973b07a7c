/*
 * Looks up each view of ChoseSupplierFragment by id in the inflated root and stores it in the
 * matching package-visible field. unbind clears those fields again. ButterKnife.bind in the
 * fragment's onCreateView reaches this class by its name, so the field names here must match the
 * ones the fragment declares.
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

public class ChoseSupplierFragment_ViewBinding implements Unbinder {
  private ChoseSupplierFragment target;

  @UiThread
  public ChoseSupplierFragment_ViewBinding(ChoseSupplierFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_tab1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_chose = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose, "field 'll_chose'", LinearLayout.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseSupplierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.ll_search = null;
    target.ll_chose = null;
    target.ivIconSet = null;
  }
}
