/*
 * Connects the home screen fragment to twenty-four views of its layout. On construction, each view
 * is looked up by id in source, checked against the expected class and stored in the matching
 * field of the target. unbind sets all of those fields back to null. The constructor should run on
 * the UI thread after the layout has been inflated. unbind may be called only once, since it
 * clears the stored target and throws if that is already cleared.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yhq.dialog.R;

import com.github.mikephil.charting.charts.PieChart;

public class HomeNoFuctionFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as cleared, and the guard in
   * unbind checks for it.
   */
  private HomeNoFuctionFragment target;

  @UiThread
  public HomeNoFuctionFragment_ViewBinding(HomeNoFuctionFragment target, View source) {
    this.target = target;

    // Every lookup here is required. A missing id, or a view of a different class, stops binding
    // with an exception that carries the quoted field description, and any fields after that one
    // stay unset.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.mHomeProjectFeedback = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.home_project_feedback, "field 'mHomeProjectFeedback'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.ivHomeWeatherBg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_home_weather_bg, "field 'ivHomeWeatherBg'", ImageView.class);
    target.tvHomeWeatherDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_home_weather_date, "field 'tvHomeWeatherDate'", TextView.class);
    target.tvHomeWeatherWeek = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_home_weather_week, "field 'tvHomeWeatherWeek'", TextView.class);
    target.tvHomeWeatherTemp = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_home_weather_temp, "field 'tvHomeWeatherTemp'", TextView.class);
    target.tvHomeWeatherTemperature = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_home_weather_temperature, "field 'tvHomeWeatherTemperature'", TextView.class);
    target.tvHomeWeatherState = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_home_weather_state, "field 'tvHomeWeatherState'", TextView.class);
    target.tvHomeWeatherWind = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_home_weather_wind, "field 'tvHomeWeatherWind'", TextView.class);
    target.tvHomeWeatherAir = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_home_weather_air, "field 'tvHomeWeatherAir'", TextView.class);
    target.tvHomeWeatherLocation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_home_weather_location, "field 'tvHomeWeatherLocation'", TextView.class);
    target.ivHomeWeatherRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_home_weather_refresh, "field 'ivHomeWeatherRefresh'", ImageView.class);
    target.ll_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.tv_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project, "field 'tv_project'", TextView.class);
    target.mHomeViewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.home_viewpager, "field 'mHomeViewpager'", ViewPager.class);
    // Both PieChart fields use the class from the external charting library, so the layout must
    // declare these ids with that chart class or the type check fails.
    target.pieChart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.pieChart1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pieChart1, "field 'pieChart1'", PieChart.class);
    target.rl_parent1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_parent1, "field 'rl_parent1'", RelativeLayout.class);
    target.ll_no_data1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data1, "field 'll_no_data1'", LinearLayout.class);
    target.ll_bill = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_bill, "field 'll_bill'", LinearLayout.class);
    // The field mLinearLayout is bound from the id main_linear, so the field name and the id
    // differ; renaming either one means keeping both sides in step.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.main_linear, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before nulling the field, so the views can still be released
    // through it; a repeat call sees null and throws.
    HomeNoFuctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each reference lets the fragment drop its views once its view hierarchy is gone
    // while the fragment instance lives on. Any of these fields read after unbind is null.
    target.scroll = null;
    target.mHomeProjectFeedback = null;
    target.mRecycleView = null;
    target.ivHomeWeatherBg = null;
    target.tvHomeWeatherDate = null;
    target.tvHomeWeatherWeek = null;
    target.tvHomeWeatherTemp = null;
    target.tvHomeWeatherTemperature = null;
    target.tvHomeWeatherState = null;
    target.tvHomeWeatherWind = null;
    target.tvHomeWeatherAir = null;
    target.tvHomeWeatherLocation = null;
    target.ivHomeWeatherRefresh = null;
    target.ll_project = null;
    target.tv_project = null;
    target.mHomeViewpager = null;
    target.pieChart = null;
    target.rl_parent = null;
    target.ll_no_data = null;
    target.pieChart1 = null;
    target.rl_parent1 = null;
    target.ll_no_data1 = null;
    target.ll_bill = null;
    target.mLinearLayout = null;
  }
}
