/*
 * Connects TimeCostOneDetailFragment's annotated view fields to views in an inflated layout and
 * later clears them. The constructor looks up each view by id under source and assigns it to the
 * matching field. unbind nulls the same fields and drops the target, so a binding can be cleared
 * only once. pieChart and markRl are not handled here; the fragment finds those itself in
 * initViews.
 */
package com.fenvalix.projectmanager.timecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class TimeCostOneDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null to mark the binding as cleared.
   */
  private TimeCostOneDetailFragment target;

  @UiThread
  public TimeCostOneDetailFragment_ViewBinding(TimeCostOneDetailFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with the given id and type; the quoted field name is used in the
    // error raised when that view is missing.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_year_left = Utils.findRequiredViewAsType(source, R.id.ll_year_left, "field 'll_year_left'", LinearLayout.class);
    target.ll_year_right = Utils.findRequiredViewAsType(source, R.id.ll_year_right, "field 'll_year_right'", LinearLayout.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.ll_parent5 = Utils.findRequiredViewAsType(source, R.id.ll_parent5, "field 'll_parent5'", LinearLayout.class);
    target.ll_parent6 = Utils.findRequiredViewAsType(source, R.id.ll_parent6, "field 'll_parent6'", LinearLayout.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tv_price3'", TextView.class);
    target.tv_price4 = Utils.findRequiredViewAsType(source, R.id.tv_price4, "field 'tv_price4'", TextView.class);
    target.tv_price5 = Utils.findRequiredViewAsType(source, R.id.tv_price5, "field 'tv_price5'", TextView.class);
    target.tv_price6 = Utils.findRequiredViewAsType(source, R.id.tv_price6, "field 'tv_price6'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCostOneDetailFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views the fragment held, so any use of them after unbind
    // fails with a NullPointerException.
    target.ll_back = null;
    target.tv_title = null;
    target.ll_year_left = null;
    target.ll_year_right = null;
    target.tv_year = null;
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.ll_parent3 = null;
    target.ll_parent4 = null;
    target.ll_parent5 = null;
    target.ll_parent6 = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.tv_price3 = null;
    target.tv_price4 = null;
    target.tv_price5 = null;
    target.tv_price6 = null;
    target.ll_no_data = null;
  }
}
