/*
 * Binds four views of a BarGraphFragment's layout to its fields: a bar chart, a pie chart, the
 * change_land image and the unit text. The constructor fills the fields, and unbind clears them
 * once; a second call throws.
 */
package com.fenvalix.projectmanager.bargainmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class BarGraphFragment_ViewBinding implements Unbinder {
  private BarGraphFragment target;

  @UiThread
  public BarGraphFragment_ViewBinding(BarGraphFragment target, View source) {
    this.target = target;

    // The bar chart under R.id.chart is stored in mChart, so the field name and the id differ.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarGraphFragment target = this.target;
    // Null target means unbind already ran, so this throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.changeLand = null;
    target.pieChart = null;
    target.tv_unit = null;
  }
}
