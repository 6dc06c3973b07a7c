/*
 * ButterKnife binding for TimeCostTwoDetailFragment, which this view fills with seven views: back
 * button, title, the amount list, a combined chart, the empty-data view, the total-price text and
 * a scroll view. The constructor looks up each id in source with findRequiredViewAsType, which
 * fails on a view that is absent or of the wrong class. unbind nulls the same seven fields so the
 * fragment no longer points at views from a destroyed layout. As in the other binding, tv_title
 * uses io.rong.imkit.R while the rest use the app's R.
 */
package com.fenvalix.projectmanager.timecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.MyScrollView;

import io.rong.imkit.R;

public class TimeCostTwoDetailFragment_ViewBinding implements Unbinder {
  private TimeCostTwoDetailFragment target;

  /**
   * Runs once the fragment's layout is inflated; every listed id must be present in source.
   */
  @UiThread
  public TimeCostTwoDetailFragment_ViewBinding(TimeCostTwoDetailFragment target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_amount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_amount, "field 'rv_amount'", MyRecyclerView.class);
    target.chart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart, "field 'chart'", CombinedChart.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.msv_scroll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.msv_scroll, "field 'msv_scroll'", MyScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCostTwoDetailFragment target = this.target;
    // target is cleared before the fields, so unbinding a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.rv_amount = null;
    target.chart = null;
    target.ll_no_data = null;
    target.tv_total_price = null;
    target.msv_scroll = null;
  }
}
