/*
 * Connects HomeWeatherFragment's view fields to views in its inflated layout and releases them
 * again. The constructor looks up each id as the field's declared type. unbind clears the stored
 * target first and then nulls every field, so the bindings can be cleared only once.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class HomeWeatherFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null state is what makes a second unbind
   * fail.
   */
  private HomeWeatherFragment target;

  @UiThread
  public HomeWeatherFragment_ViewBinding(HomeWeatherFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name identifies which binding failed.
    target.ivHomeWeatherBg = Utils.findRequiredViewAsType(source, R.id.iv_home_weather_bg, "field 'ivHomeWeatherBg'", ImageView.class);
    target.tvHomeWeatherDate = Utils.findRequiredViewAsType(source, R.id.tv_home_weather_date, "field 'tvHomeWeatherDate'", TextView.class);
    target.tvHomeWeatherWeek = Utils.findRequiredViewAsType(source, R.id.tv_home_weather_week, "field 'tvHomeWeatherWeek'", TextView.class);
    target.tvHomeWeatherTemp = Utils.findRequiredViewAsType(source, R.id.tv_home_weather_temp, "field 'tvHomeWeatherTemp'", TextView.class);
    target.tvHomeWeatherTemperature = Utils.findRequiredViewAsType(source, R.id.tv_home_weather_temperature, "field 'tvHomeWeatherTemperature'", TextView.class);
    target.tvHomeWeatherState = Utils.findRequiredViewAsType(source, R.id.tv_home_weather_state, "field 'tvHomeWeatherState'", TextView.class);
    target.tvHomeWeatherWind = Utils.findRequiredViewAsType(source, R.id.tv_home_weather_wind, "field 'tvHomeWeatherWind'", TextView.class);
    target.tvHomeWeatherAir = Utils.findRequiredViewAsType(source, R.id.tv_home_weather_air, "field 'tvHomeWeatherAir'", TextView.class);
    target.tvHomeWeatherLocation = Utils.findRequiredViewAsType(source, R.id.tv_home_weather_location, "field 'tvHomeWeatherLocation'", TextView.class);
    target.tvHomeWeatherLog = Utils.findRequiredViewAsType(source, R.id.tv_home_weather_log, "field 'tvHomeWeatherLog'", TextView.class);
    target.ivHomeWeatherRefresh = Utils.findRequiredViewAsType(source, R.id.iv_home_weather_refresh, "field 'ivHomeWeatherRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWeatherFragment target = this.target;
    // A second call reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.ivHomeWeatherBg = null;
    target.tvHomeWeatherDate = null;
    target.tvHomeWeatherWeek = null;
    target.tvHomeWeatherTemp = null;
    target.tvHomeWeatherTemperature = null;
    target.tvHomeWeatherState = null;
    target.tvHomeWeatherWind = null;
    target.tvHomeWeatherAir = null;
    target.tvHomeWeatherLocation = null;
    target.tvHomeWeatherLog = null;
    target.ivHomeWeatherRefresh = null;
  }
}
