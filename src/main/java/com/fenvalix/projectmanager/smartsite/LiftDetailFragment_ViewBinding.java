/*
 * Connects a LiftDetailFragment's fields to the views in its inflated layout, and later releases
 * them. The constructor looks up each view by resource id inside the given root view, casts it,
 * and stores it on the fragment. unbind drops those references so the fragment no longer holds on
 * to the view tree. Build one instance per inflated view and call unbind only once; a second call
 * throws.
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

public class LiftDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private LiftDetailFragment target;

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or the view has
   * another class. The quoted text names the field in that error. The UiThread annotation marks it
   * for use on the main thread.
   */
  @UiThread
  public LiftDetailFragment_ViewBinding(LiftDetailFragment target, View source) {
    this.target = target;

    // The field name and the id differ here: iv_back comes from R.id.back, not R.id.iv_back.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'iv_back'", ImageView.class);
    target.iv_return = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'iv_return'", ImageView.class);
    // This id comes from io.rong.imkit.R, not the app's R, so the layout must carry a view with
    // that library id.
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.right, "field 'tv_right'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.msv_scroll = Utils.findRequiredViewAsType(source, R.id.msv_scroll, "field 'msv_scroll'", MyScrollView.class);
    target.tv_direction = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tv_direction'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
    target.tv_loadPercent = Utils.findRequiredViewAsType(source, R.id.tv_loadPercent, "field 'tv_loadPercent'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_stopTime = Utils.findRequiredViewAsType(source, R.id.tv_stopTime, "field 'tv_stopTime'", TextView.class);
    target.tv_startHeight = Utils.findRequiredViewAsType(source, R.id.tv_startHeight, "field 'tv_startHeight'", TextView.class);
    target.tv_stopHeight = Utils.findRequiredViewAsType(source, R.id.tv_stopHeight, "field 'tv_stopHeight'", TextView.class);
    target.tv_driverName = Utils.findRequiredViewAsType(source, R.id.tv_driverName, "field 'tv_driverName'", TextView.class);
    target.tv_driverId = Utils.findRequiredViewAsType(source, R.id.tv_driverId, "field 'tv_driverId'", TextView.class);
    target.tv_driverLicence = Utils.findRequiredViewAsType(source, R.id.tv_driverLicence, "field 'tv_driverLicence'", TextView.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_enter_time = Utils.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'tv_enter_time'", TextView.class);
    target.tv_enter_type = Utils.findRequiredViewAsType(source, R.id.tv_enter_type, "field 'tv_enter_type'", TextView.class);
  }

  /**
   * Copies target to a local and clears the member before nulling the fields. After this, fragment
   * code that touches these views gets a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiftDetailFragment target = this.target;
    // Guards against a double unbind. The member is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_return = null;
    target.tv_title = null;
    target.tv_right = null;
    target.tv_name = null;
    target.msv_scroll = null;
    target.tv_direction = null;
    target.tv_speed = null;
    target.tv_load = null;
    target.tv_loadPercent = null;
    target.tv_startTime = null;
    target.tv_stopTime = null;
    target.tv_startHeight = null;
    target.tv_stopHeight = null;
    target.tv_driverName = null;
    target.tv_driverId = null;
    target.tv_driverLicence = null;
    target.ll_switch = null;
    target.ll_no_data = null;
    target.tv_enter_time = null;
    target.tv_enter_type = null;
  }
}
