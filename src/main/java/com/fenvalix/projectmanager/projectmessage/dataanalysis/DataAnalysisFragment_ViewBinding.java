/*
 * Connects a DataAnalysisFragment to the views of its inflated layout and later detaches them
 * again. The constructor looks up each view by id inside the source view and assigns it directly
 * to the matching field of the fragment. unbind clears those same fields and the stored target, so
 * the fragment no longer holds references to the view tree. The two methods run in that order,
 * once each, and a second unbind throws.
 */
package com.fenvalix.projectmanager.projectmessage.dataanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.MyScrollView;

public class DataAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set in the constructor and cleared to null by
   * unbind, which is how a repeated unbind is detected.
   */
  private DataAnalysisFragment target;

  @UiThread
  public DataAnalysisFragment_ViewBinding(DataAnalysisFragment target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    // The title and scroll view ids come from the R classes of the io.rong.imkit and cn.yhq.dialog
    // libraries rather than this app's R, so the layout must use those same ids.
    target.mTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'mTitle'", TextView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.projectNameRl = Utils.findRequiredViewAsType(source, R.id.rl_project_name, "field 'projectNameRl'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, cn.yhq.dialog.R.id.scroll, "field 'mScrollView'", MyScrollView.class);
    target.pieChart1 = Utils.findRequiredViewAsType(source, R.id.pieChart1, "field 'pieChart1'", PieChart.class);
    target.pieChart2 = Utils.findRequiredViewAsType(source, R.id.pieChart2, "field 'pieChart2'", PieChart.class);
    target.chart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart1'", CombinedChart.class);
    target.chart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'chart2'", CombinedChart.class);
    target.chart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'chart3'", CombinedChart.class);
    target.ll_day = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'll_day'", LinearLayout.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.ll_year = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'll_year'", LinearLayout.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_month_year = Utils.findRequiredViewAsType(source, R.id.tv_month_year, "field 'tv_month_year'", TextView.class);
    target.mark1 = Utils.findRequiredViewAsType(source, R.id.mark1, "field 'mark1'", TextView.class);
    target.mark2 = Utils.findRequiredViewAsType(source, R.id.mark2, "field 'mark2'", TextView.class);
    target.mark3 = Utils.findRequiredViewAsType(source, R.id.mark3, "field 'mark3'", TextView.class);
    target.mark4 = Utils.findRequiredViewAsType(source, R.id.mark4, "field 'mark4'", TextView.class);
    target.mark5 = Utils.findRequiredViewAsType(source, R.id.mark5, "field 'mark5'", TextView.class);
    target.mark6 = Utils.findRequiredViewAsType(source, R.id.mark6, "field 'mark6'", TextView.class);
    target.mark7 = Utils.findRequiredViewAsType(source, R.id.mark7, "field 'mark7'", TextView.class);
    target.mark8 = Utils.findRequiredViewAsType(source, R.id.mark8, "field 'mark8'", TextView.class);
    target.mark9 = Utils.findRequiredViewAsType(source, R.id.mark9, "field 'mark9'", TextView.class);
    target.mark10 = Utils.findRequiredViewAsType(source, R.id.mark10, "field 'mark10'", TextView.class);
    target.ll_no_data1 = Utils.findRequiredViewAsType(source, R.id.ll_no_data1, "field 'll_no_data1'", LinearLayout.class);
    target.ll_no_data2 = Utils.findRequiredViewAsType(source, R.id.ll_no_data2, "field 'll_no_data2'", LinearLayout.class);
    target.ll_no_data3 = Utils.findRequiredViewAsType(source, R.id.ll_no_data3, "field 'll_no_data3'", LinearLayout.class);
    target.rl_chart3 = Utils.findRequiredViewAsType(source, R.id.rl_chart3, "field 'rl_chart3'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAnalysisFragment target = this.target;
    // Reading target once into a local and then nulling the field makes unbind one-shot: a second
    // call sees null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here. A field added above must also be cleared
    // in this list, or the fragment keeps that view alive after unbind.
    target.mBack = null;
    target.mTitle = null;
    target.projectNameTv = null;
    target.projectNameRl = null;
    target.mScrollView = null;
    target.pieChart1 = null;
    target.pieChart2 = null;
    target.chart1 = null;
    target.chart2 = null;
    target.chart3 = null;
    target.ll_day = null;
    target.tv_day = null;
    target.ll_year = null;
    target.tv_year = null;
    target.tv_month_year = null;
    target.mark1 = null;
    target.mark2 = null;
    target.mark3 = null;
    target.mark4 = null;
    target.mark5 = null;
    target.mark6 = null;
    target.mark7 = null;
    target.mark8 = null;
    target.mark9 = null;
    target.mark10 = null;
    target.ll_no_data1 = null;
    target.ll_no_data2 = null;
    target.ll_no_data3 = null;
    target.rl_chart3 = null;
  }
}
