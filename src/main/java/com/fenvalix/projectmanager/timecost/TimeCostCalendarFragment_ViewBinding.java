/*
 * Connects a TimeCostCalendarFragment to the views of its inflated layout. The constructor looks
 * up each view by id in the source view and stores it in the matching field of the fragment, and
 * unbind later clears the same fields. The two must run in that order, and unbind only once,
 * because the stored target reference drives both the field writes and the cleanup. The binding
 * covers a back control, a recycler list, year navigation controls, six parent rows with six price
 * labels, and a time label and a total price label.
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
import com.fenvalix.projectmanager.view.MyRecyclerView;

public class TimeCostCalendarFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private TimeCostCalendarFragment target;

  @UiThread
  public TimeCostCalendarFragment_ViewBinding(TimeCostCalendarFragment target, View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's findRequiredViewAsType, which throws with the field
    // name in the message if the id is absent or the view is not of the requested class. A layout
    // change therefore fails at bind time rather than later as a null field.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.rv_amount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rv_amount'", MyRecyclerView.class);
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
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCostCalendarFragment target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call reaches this check
    // and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment object
    // stays alive. Any field added to the constructor needs a matching line here.
    target.ll_back = null;
    target.rv_amount = null;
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
    target.tv_time = null;
    target.tv_all_price = null;
  }
}
