/*
 * Binds the landscape chart screen's views from the layout onto the activity's fields, and
 * releases them again on unbind. These are three icon, label and container groups, a hint label,
 * the line chart, the title bar and the unit row. The one-argument constructor searches the whole
 * window. unbind may run only once, after the constructor, and leaves every bound field null.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenvalix.projectmanager.R;

public class LineChartLandScapeActivity_ViewBinding implements Unbinder {
  private LineChartLandScapeActivity target;

  @UiThread
  public LineChartLandScapeActivity_ViewBinding(LineChartLandScapeActivity target) {
    // Delegates to the two-argument constructor with the decor view, so every id is looked up
    // across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineChartLandScapeActivity_ViewBinding(LineChartLandScapeActivity target, View source) {
    // Records the target first so that unbind can later find and clear the same activity.
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view cannot be
    // cast to the given class. Binding therefore stops at the first failure.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.rbt1Tv = Utils.findRequiredViewAsType(source, R.id.rbt1_tv, "field 'rbt1Tv'", TextView.class);
    target.rbt1 = Utils.findRequiredViewAsType(source, R.id.rbt1, "field 'rbt1'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.rbt2Tv = Utils.findRequiredViewAsType(source, R.id.rbt2_tv, "field 'rbt2Tv'", TextView.class);
    target.rbt2 = Utils.findRequiredViewAsType(source, R.id.rbt2, "field 'rbt2'", LinearLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.rbt3Tv = Utils.findRequiredViewAsType(source, R.id.rbt3_tv, "field 'rbt3Tv'", TextView.class);
    target.rbt3 = Utils.findRequiredViewAsType(source, R.id.rbt3, "field 'rbt3'", LinearLayout.class);
    target.chartHint = Utils.findRequiredViewAsType(source, R.id.chart_hint, "field 'chartHint'", TextView.class);
    // The chart field is filled from an id whose name differs from the field name. The layout must
    // therefore contain that id as a LineChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_chart, "field 'mChart'", LineChart.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rl_uit = Utils.findRequiredViewAsType(source, R.id.rl_uit, "field 'rl_uit'", RelativeLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_unit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'iv_unit'", ImageView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineChartLandScapeActivity target = this.target;
    // A second unbind, or one after a failed bind, finds the target null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding views after unbinding.
    target.img1 = null;
    target.rbt1Tv = null;
    target.rbt1 = null;
    target.img2 = null;
    target.rbt2Tv = null;
    target.rbt2 = null;
    target.img3 = null;
    target.rbt3Tv = null;
    target.rbt3 = null;
    target.chartHint = null;
    target.mChart = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.rl_uit = null;
    target.iv_image = null;
    target.iv_unit = null;
    target.tv_unit = null;
  }
}
