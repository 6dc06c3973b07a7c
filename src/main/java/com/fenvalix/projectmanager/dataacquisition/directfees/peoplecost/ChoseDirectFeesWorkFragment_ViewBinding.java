/*
 * Binds the contract list, back row, title and empty-state view of a ChoseDirectFeesWorkFragment.
 * Each id is looked up in source as a required view of the stated class and assigned to the
 * fragment. unbind clears the target and then nulls the four fields, so calling it twice throws
 * IllegalStateException.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ChoseDirectFeesWorkFragment_ViewBinding implements Unbinder {
  private ChoseDirectFeesWorkFragment target;

  @UiThread
  public ChoseDirectFeesWorkFragment_ViewBinding(ChoseDirectFeesWorkFragment target, View source) {
    this.target = target;

    target.rvContracts = Utils.findRequiredViewAsType(source, R.id.rv_contracts, "field 'rvContracts'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // R.id.ll_no_data must be a RelativeLayout in this fragment's layout, or the type check fails
    // the binding.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseDirectFeesWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContracts = null;
    target.ll_back = null;
    target.tv_title = null;
    target.llNoData = null;
  }
}
