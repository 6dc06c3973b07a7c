/*
 * Connects the landscape chart screen to its layout. The constructors find each required view
 * under a root view and store it in the matching field of the activity, and unbind later clears
 * those fields and drops the activity reference. Binding must happen before the activity uses
 * these fields, and unbind works once per binding.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import com.fenvalix.projectmanager.R;

public class BarChartLandScapeActivity_ViewBinding implements Unbinder {
  private BarChartLandScapeActivity target;

  @UiThread
  public BarChartLandScapeActivity_ViewBinding(BarChartLandScapeActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found; the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarChartLandScapeActivity_ViewBinding(BarChartLandScapeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name only appears in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id comes from another package's R class rather than the app's own, so the layout must
    // contain that library's view id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.chartHint = Utils.findRequiredViewAsType(source, R.id.chart_hint, "field 'chartHint'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_chart, "field 'mChart'", BarChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.fragment_home_page_one_pie_chart, "field 'pieChart'", PieChart.class);
    target.markRl = Utils.findRequiredViewAsType(source, R.id.mark_rl, "field 'markRl'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rbt1Tv = Utils.findRequiredViewAsType(source, R.id.rbt1_tv, "field 'rbt1Tv'", TextView.class);
    target.rbt1 = Utils.findRequiredViewAsType(source, R.id.rbt1, "field 'rbt1'", LinearLayout.class);
    target.rbt2Tv = Utils.findRequiredViewAsType(source, R.id.rbt2_tv, "field 'rbt2Tv'", TextView.class);
    target.rbt2 = Utils.findRequiredViewAsType(source, R.id.rbt2, "field 'rbt2'", LinearLayout.class);
    target.rbt3Tv = Utils.findRequiredViewAsType(source, R.id.rbt3_tv, "field 'rbt3Tv'", TextView.class);
    target.rbt3 = Utils.findRequiredViewAsType(source, R.id.rbt3, "field 'rbt3'", LinearLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivUnit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'ivUnit'", ImageView.class);
    target.rlUit = Utils.findRequiredViewAsType(source, R.id.rl_uit, "field 'rlUit'", RelativeLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_unit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tv_unit1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarChartLandScapeActivity target = this.target;
    // A second unbind without a new binding fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the views be collected even while the activity object itself
    // is still referenced.
    target.ivBack = null;
    target.tvTitle = null;
    target.chartHint = null;
    target.mChart = null;
    target.pieChart = null;
    target.markRl = null;
    target.ll = null;
    target.rbt1Tv = null;
    target.rbt1 = null;
    target.rbt2Tv = null;
    target.rbt2 = null;
    target.rbt3Tv = null;
    target.rbt3 = null;
    target.ivImage = null;
    target.ivUnit = null;
    target.rlUit = null;
    target.tv_unit = null;
    target.tv_unit1 = null;
  }
}
