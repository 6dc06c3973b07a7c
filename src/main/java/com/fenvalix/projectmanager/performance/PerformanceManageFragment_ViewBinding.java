/*
 * Binds nine views of a performance-management screen to fields of its target fragment, and later
 * clears them. The views include a tab strip, a view pager, a title, a back button, a time row and
 * project rows. The constructor resolves every view under the given root at once, so one missing
 * or mistyped view makes binding fail. `unbind` nulls the same fields and may run only once.
 */
package com.fenvalix.projectmanager.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class PerformanceManageFragment_ViewBinding implements Unbinder {
  private PerformanceManageFragment target;

  @UiThread
  public PerformanceManageFragment_ViewBinding(PerformanceManageFragment target, View source) {
    // Kept so `unbind` knows which fragment's fields to null; it is set back to null there.
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Unlike the other lookups, this id constant comes from `io.rong.imkit.R` rather than the
    // app's `R`. The layout must still contain a view with that id.
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_time_show = Utils.findRequiredViewAsType(source, R.id.tv_time_show, "field 'tv_time_show'", TextView.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.rl_arrow_pro = Utils.findRequiredViewAsType(source, R.id.rl_arrow_pro, "field 'rl_arrow_pro'", RelativeLayout.class);
    target.rl_time_arrow = Utils.findRequiredViewAsType(source, R.id.rl_time_arrow, "field 'rl_time_arrow'", RelativeLayout.class);
    target.tv_pro_name_show = Utils.findRequiredViewAsType(source, R.id.tv_pro_name_show, "field 'tv_pro_name_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceManageFragment target = this.target;
    // Calling `unbind` a second time throws here, because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewpager = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tv_time_show = null;
    target.ll_project = null;
    target.rl_arrow_pro = null;
    target.rl_time_arrow = null;
    target.tv_pro_name_show = null;
  }
}
