/*
 * Binds the fragment's view fields to the views found by id in the inflated layout, and clears
 * them again on unbind. The constructor looks up eight views and fails with an exception naming
 * the field if one is absent or of the wrong type. unbind then sets the same fields back to null.
 */
package com.fenvalix.projectmanager.smartsite.electricity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import io.rong.imkit.R;

public class ElectricityRecordFragment_ViewBinding implements Unbinder {
  private ElectricityRecordFragment target;

  @UiThread
  public ElectricityRecordFragment_ViewBinding(ElectricityRecordFragment target, View source) {
    this.target = target;

    // Each lookup passes the field's name, so an error message identifies which binding failed.
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MyMaterialRefreshLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricityRecordFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, fragment code that touches these fields finds null instead of the old
    // views.
    target.iv_back = null;
    target.tv_title = null;
    target.rv_view = null;
    target.refresh = null;
    target.ll_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.ll_no_data = null;
  }
}
