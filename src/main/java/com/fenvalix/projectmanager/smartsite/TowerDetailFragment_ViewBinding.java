/*
 * Links each view field of TowerDetailFragment to a view in an inflated layout, and clears those
 * links again. The constructor looks up every id under source and casts the view to the field's
 * type. unbind sets the same fields to null and drops the target, so an instance can be unbound
 * only once, and the fields stay null until a new binding is made.
 */
package com.fenvalix.projectmanager.smartsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.MyScrollView;

public class TowerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a sign that the bindings are
   * already cleared.
   */
  private TowerDetailFragment target;

  @UiThread
  public TowerDetailFragment_ViewBinding(TowerDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent under source
    // or the view has another type, so the layout must contain every id listed here.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'iv_return'", ImageView.class);
    // This id comes from the io.rong.imkit R class, not from the app's R, so the layout must use
    // that library's tv_title id.
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.msv_scroll = Utils.findRequiredViewAsType(source, R.id.msv_scroll, "field 'msv_scroll'", MyScrollView.class);
    target.tv_angle = Utils.findRequiredViewAsType(source, R.id.tv_angle, "field 'tv_angle'", TextView.class);
    target.tv_radius = Utils.findRequiredViewAsType(source, R.id.tv_radius, "field 'tv_radius'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
    target.tv_safeLoad = Utils.findRequiredViewAsType(source, R.id.tv_safeLoad, "field 'tv_safeLoad'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.tv_fall = Utils.findRequiredViewAsType(source, R.id.tv_fall, "field 'tv_fall'", TextView.class);
    target.tv_windSpeed = Utils.findRequiredViewAsType(source, R.id.tv_windSpeed, "field 'tv_windSpeed'", TextView.class);
    target.tv_obliquity = Utils.findRequiredViewAsType(source, R.id.tv_obliquity, "field 'tv_obliquity'", TextView.class);
    target.tv_dirAngle = Utils.findRequiredViewAsType(source, R.id.tv_dirAngle, "field 'tv_dirAngle'", TextView.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_driverName = Utils.findRequiredViewAsType(source, R.id.tv_driverName, "field 'tv_driverName'", TextView.class);
    target.tv_driverId = Utils.findRequiredViewAsType(source, R.id.tv_driverId, "field 'tv_driverId'", TextView.class);
    target.tv_driverLicence = Utils.findRequiredViewAsType(source, R.id.tv_driverLicence, "field 'tv_driverLicence'", TextView.class);
    target.tv_enter_time = Utils.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'tv_enter_time'", TextView.class);
    target.tv_enter_type = Utils.findRequiredViewAsType(source, R.id.tv_enter_type, "field 'tv_enter_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TowerDetailFragment target = this.target;
    // A second call throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This is the same field set the constructor assigns; a field added to one list must also be
    // added to the other, or a view reference outlives unbind.
    target.iv_back = null;
    target.iv_return = null;
    target.tv_title = null;
    target.tv_right = null;
    target.tv_name = null;
    target.msv_scroll = null;
    target.tv_angle = null;
    target.tv_radius = null;
    target.tv_height = null;
    target.tv_load = null;
    target.tv_safeLoad = null;
    target.tv_percent = null;
    target.tv_fall = null;
    target.tv_windSpeed = null;
    target.tv_obliquity = null;
    target.tv_dirAngle = null;
    target.ll_switch = null;
    target.ll_no_data = null;
    target.tv_driverName = null;
    target.tv_driverId = null;
    target.tv_driverLicence = null;
    target.tv_enter_time = null;
    target.tv_enter_type = null;
  }
}
