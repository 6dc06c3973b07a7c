/*
 * Connects PieGraphFragment's hint text, bar chart, landscape button, pie chart, no-data text and
 * marker layout to its fields, and clears them again in unbind. A lookup fails with the quoted
 * field description when an id is missing or the view has another class.
 */
package com.fenvalix.projectmanager.bargainmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.fenvalix.projectmanager.R;

public class PieGraphFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as cleared.
   */
  private PieGraphFragment target;

  @UiThread
  public PieGraphFragment_ViewBinding(PieGraphFragment target, View source) {
    this.target = target;

    target.chartHint = Utils.findRequiredViewAsType(source, R.id.chart_hint, "field 'chartHint'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.mark_rl = Utils.findRequiredViewAsType(source, R.id.mark_rl, "field 'mark_rl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PieGraphFragment target = this.target;
    // A repeated unbind throws, because the target was already released by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all six fields means the fragment stops holding views from a released layout.
    target.chartHint = null;
    target.mChart = null;
    target.changeLand = null;
    target.pieChart = null;
    target.tvNoData = null;
    target.mark_rl = null;
  }
}
