/*
 * Connects each view field of ElectricityDetailFragment to its view in the inflated layout and
 * clears those fields again on unbind. The constructor looks each id up in source and casts the
 * result to the field type; Utils.findRequiredViewAsType throws if a view is missing or has
 * another type, and the quoted field name appears in that error message. unbind first clears
 * target, so a second call throws IllegalStateException, and then sets all eighteen fields to
 * null.
 */
package com.fenvalix.projectmanager.smartsite.electricity;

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

public class ElectricityDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null means the bindings have already been cleared.
   */
  private ElectricityDetailFragment target;

  @UiThread
  public ElectricityDetailFragment_ViewBinding(ElectricityDetailFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Every binding here is required, so the layout must contain each id or construction fails.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.msv_scroll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.msv_scroll, "field 'msv_scroll'", MyScrollView.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_switch, "field 'll_switch'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text5 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text5, "field 'tv_text5'", TextView.class);
    target.tv_text6 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text6, "field 'tv_text6'", TextView.class);
    target.tv_text7 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text7, "field 'tv_text7'", TextView.class);
    target.tv_text8 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text8, "field 'tv_text8'", TextView.class);
    target.tv_text9 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text9, "field 'tv_text9'", TextView.class);
    target.tv_text10 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text10, "field 'tv_text10'", TextView.class);
    target.tv_text11 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text11, "field 'tv_text11'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_state, "field 'iv_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricityDetailFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code touching them later throws
    // NullPointerException.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.tv_name = null;
    target.msv_scroll = null;
    target.ll_switch = null;
    target.ll_no_data = null;
    target.tv_time = null;
    target.tv_text1 = null;
    target.tv_text3 = null;
    target.tv_text5 = null;
    target.tv_text6 = null;
    target.tv_text7 = null;
    target.tv_text8 = null;
    target.tv_text9 = null;
    target.tv_text10 = null;
    target.tv_text11 = null;
    target.iv_state = null;
  }
}
