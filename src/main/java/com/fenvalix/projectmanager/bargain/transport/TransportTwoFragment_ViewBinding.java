/*
 * Gives a TransportTwoFragment its contract number, project name, bar chart, change_land image,
 * chart caption and ll container, all found by id under source in the constructor. unbind drops
 * the binding's own reference first and then nulls each of the six fields, and a repeated unbind
 * throws.
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.github.mikephil.charting.charts.BarChart;

public class TransportTwoFragment_ViewBinding implements Unbinder {
  private TransportTwoFragment target;

  @UiThread
  public TransportTwoFragment_ViewBinding(TransportTwoFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception naming 'bargainNumber' when the id is missing or the view
    // is not a TextView.
    target.bargainNumber = Utils.findRequiredViewAsType(source, R.id.bargain_number, "field 'bargainNumber'", TextView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarChart.class);
    target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
    target.chartText = Utils.findRequiredViewAsType(source, R.id.chart_text, "field 'chartText'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportTwoFragment target = this.target;
    // Throws when the bindings were already cleared; any override of unbind must still call this
    // method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bargainNumber = null;
    target.projectName = null;
    target.chart = null;
    target.changeLand = null;
    target.chartText = null;
    target.ll = null;
  }
}
