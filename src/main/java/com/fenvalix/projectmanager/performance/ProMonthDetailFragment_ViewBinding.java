/*
 * Binds the back button, title, tab strip and view pager of a monthly-detail screen to fields of
 * its target fragment. The constructor performs all four required lookups under the given root.
 * `unbind` nulls the same four fields and throws if it is called again.
 */
package com.fenvalix.projectmanager.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ProMonthDetailFragment_ViewBinding implements Unbinder {
  private ProMonthDetailFragment target;

  @UiThread
  public ProMonthDetailFragment_ViewBinding(ProMonthDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws at binding time if the id is absent from source or the view is not of the
    // requested type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProMonthDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated `unbind` hits the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tab = null;
    target.viewpager = null;
  }
}
