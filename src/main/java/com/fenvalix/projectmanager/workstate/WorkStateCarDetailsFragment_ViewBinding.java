/*
 * Connects WorkStateCarDetailsFragment's rvCar and refresh fields to views found by id in the
 * source view, and sets them back to null in unbind.
 */
package com.fenvalix.projectmanager.workstate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class WorkStateCarDetailsFragment_ViewBinding implements Unbinder {
  private WorkStateCarDetailsFragment target;

  @UiThread
  public WorkStateCarDetailsFragment_ViewBinding(WorkStateCarDetailsFragment target, View source) {
    this.target = target;

    // If the id is missing or has the wrong type, lookup fails with an error naming the field
    // given in the description string.
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateCarDetailsFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCar = null;
    target.refresh = null;
  }
}
