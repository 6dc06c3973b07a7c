/*
 * Binds and releases the five views that MeasureProgramAddFragment needs from its layout: two
 * ImageViews and three SecondEditText fields. The constructor finds each view by id in the source
 * view and stores it in the fragment's field. unbind clears those fields and the stored target, so
 * each binding can be released only once.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class MeasureProgramAddFragment_ViewBinding implements Unbinder {
  private MeasureProgramAddFragment target;

  @UiThread
  public MeasureProgramAddFragment_ViewBinding(MeasureProgramAddFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error message names the field.
    target.ivDelectStartDate = Utils.findRequiredViewAsType(source, R.id.iv_delect_start_date, "field 'ivDelectStartDate'", ImageView.class);
    target.ivDelectEndDate = Utils.findRequiredViewAsType(source, R.id.iv_delect_end_date, "field 'ivDelectEndDate'", ImageView.class);
    target.etExPlanQuantity = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_quantity, "field 'etExPlanQuantity'", SecondEditText.class);
    target.etExPlanPrice = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_price, "field 'etExPlanPrice'", SecondEditText.class);
    target.etExPlanTotalPrice = Utils.findRequiredViewAsType(source, R.id.et_ex_plan_total_price, "field 'etExPlanTotalPrice'", SecondEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureProgramAddFragment target = this.target;
    // A second unbind finds the target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelectStartDate = null;
    target.ivDelectEndDate = null;
    target.etExPlanQuantity = null;
    target.etExPlanPrice = null;
    target.etExPlanTotalPrice = null;
  }
}
