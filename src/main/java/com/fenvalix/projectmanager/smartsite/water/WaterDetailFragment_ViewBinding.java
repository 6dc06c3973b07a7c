/*
 * Connects thirteen views of the water-meter detail layout to WaterDetailFragment's fields, and
 * later releases them. The constructor finds each id in the source view, checks that the view has
 * the expected widget type, and throws if an id is missing or the type does not match. unbind
 * nulls every field it set and refuses a second call. The fields set here must match the @BindView
 * fields in WaterDetailFragment one for one.
 */
package com.fenvalix.projectmanager.smartsite.water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.MyScrollView;

import io.rong.imkit.R;

public class WaterDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment. It is cleared on the first unbind, which lets a second unbind be
   * detected.
   */
  private WaterDetailFragment target;

  @UiThread
  public WaterDetailFragment_ViewBinding(WaterDetailFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // tv_title resolves its id through the R class imported from the io.rong.imkit package. Every
    // other id uses the app's fully qualified R class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    // msv_scroll expects the custom MyScrollView type, so the layout must declare that widget
    // under this id or the typed lookup throws.
    target.msv_scroll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.msv_scroll, "field 'msv_scroll'", MyScrollView.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_state, "field 'tv_state'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_state, "field 'iv_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterDetailFragment target = this.target;
    // A second call throws IllegalStateException. The binding's own reference is dropped before
    // the fragment's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no view references once unbind has run.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.tv_name = null;
    target.msv_scroll = null;
    target.ll_switch = null;
    target.ll_no_data = null;
    target.tv_time = null;
    target.tv_value = null;
    target.tv_total = null;
    target.tv_speed = null;
    target.tv_state = null;
    target.iv_state = null;
  }
}
