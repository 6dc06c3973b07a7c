/*
 * Connects the eight view fields of TimeCostOneFragment to views in an inflated layout, and clears
 * them again. The constructor looks up each id in the source view and casts it to the field's
 * type; Utils.findRequiredViewAsType throws if a view is missing or of another type, so the layout
 * must contain all eight ids. unbind nulls every field and drops the target, so calling it a
 * second time throws IllegalStateException instead of silently doing nothing.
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
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRecyclerView;

public class TimeCostOneFragment_ViewBinding implements Unbinder {
  private TimeCostOneFragment target;

  @UiThread
  public TimeCostOneFragment_ViewBinding(TimeCostOneFragment target, View source) {
    this.target = target;

    target.mCombinedChart = Utils.findRequiredViewAsType(source, R.id.cc_chart, "field 'mCombinedChart'", CombinedChart.class);
    target.rv_amount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rv_amount'", MyRecyclerView.class);
    target.ll_year_left = Utils.findRequiredViewAsType(source, R.id.ll_year_left, "field 'll_year_left'", LinearLayout.class);
    target.ll_year_right = Utils.findRequiredViewAsType(source, R.id.ll_year_right, "field 'll_year_right'", LinearLayout.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCostOneFragment target = this.target;
    // Guards against a repeated unbind, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCombinedChart = null;
    target.rv_amount = null;
    target.ll_year_left = null;
    target.ll_year_right = null;
    target.tv_year = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
  }
}
