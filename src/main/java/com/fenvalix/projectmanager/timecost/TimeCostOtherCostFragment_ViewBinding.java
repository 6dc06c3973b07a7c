/*
 * ButterKnife binding for TimeCostOtherCostFragment. The constructor finds each of the five bound
 * views by id in the inflated layout, checks its type and stores it in the fragment's field.
 * unbind clears those fields and the target, so a second unbind fails. The tv_title id is taken
 * from the imported io.rong.imkit.R; the other four ids come from the app's own R class.
 */
package com.fenvalix.projectmanager.timecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class TimeCostOtherCostFragment_ViewBinding implements Unbinder {
  private TimeCostOtherCostFragment target;

  @UiThread
  public TimeCostOtherCostFragment_ViewBinding(TimeCostOtherCostFragment target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCostOtherCostFragment target = this.target;
    // target is set to null right after this check, so a repeated unbind throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.rv_view = null;
    target.refresh = null;
    target.ll_no_data = null;
  }
}
