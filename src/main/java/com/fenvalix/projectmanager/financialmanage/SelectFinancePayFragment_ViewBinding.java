/*
 * Wires SelectFinancePayFragment's layout views into its fields and later releases them. The
 * constructor looks up each required view by id in the given source view and assigns it, cast to
 * the field's type. unbind then clears the target and every field, and it can run only once per
 * binding.
 */
package com.fenvalix.projectmanager.financialmanage;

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

public class SelectFinancePayFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private SelectFinancePayFragment target;

  @UiThread
  public SelectFinancePayFragment_ViewBinding(SelectFinancePayFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // This id comes from the imported io.rong.imkit R class, while every other lookup here names
    // com.fenvalix.projectmanager.R in full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tv_tab1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    target.tv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_show, "field 'tv_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFinancePayFragment target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.tv_show = null;
  }
}
