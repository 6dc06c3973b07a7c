/*
 * Fills three view fields of WorkStateAmountDetailsFragment from a root view (the rv_amount list,
 * the tv_other_bill_amount text and the refresh layout) and nulls them again on unbind. The
 * fragment must only use these fields between construction and unbind.
 */
package com.fenvalix.projectmanager.workstate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class WorkStateAmountDetailsFragment_ViewBinding implements Unbinder {
  private WorkStateAmountDetailsFragment target;

  @UiThread
  public WorkStateAmountDetailsFragment_ViewBinding(WorkStateAmountDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // shows up at bind time with the field named in the message.
    target.rvAmount = Utils.findRequiredViewAsType(source, R.id.rv_amount, "field 'rvAmount'", RecyclerView.class);
    target.tvOtherBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_other_bill_amount, "field 'tvOtherBillAmount'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateAmountDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAmount = null;
    target.tvOtherBillAmount = null;
    target.refresh = null;
  }
}
