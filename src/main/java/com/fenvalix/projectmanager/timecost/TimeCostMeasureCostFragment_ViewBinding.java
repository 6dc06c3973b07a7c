/*
 * Connects the fragment's five annotated view fields to views in the inflated layout. The
 * constructor looks each one up by id in source and casts it to the field's type, failing with the
 * quoted field name if the view is missing or of another type. unbind sets all five fields back to
 * null and may run only once; a second call throws because target has already been cleared.
 */
package com.fenvalix.projectmanager.timecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class TimeCostMeasureCostFragment_ViewBinding implements Unbinder {
  private TimeCostMeasureCostFragment target;

  @UiThread
  public TimeCostMeasureCostFragment_ViewBinding(TimeCostMeasureCostFragment target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'll_back'", LinearLayout.class);
    // The title id comes from the io.rong.imkit R class imported here, matching the fragment's
    // annotation, while the other ids come from the app's own R.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCostMeasureCostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.rv_view = null;
    target.refresh = null;
    target.ll_no_data = null;
  }
}
