/*
 * Connects ProvideItemTwoFragment's four view fields to the views with matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

public class ProvideItemTwoFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as released.
   */
  private ProvideItemTwoFragment target;

  @UiThread
  public ProvideItemTwoFragment_ViewBinding(ProvideItemTwoFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The string names the
    // field in the error raised when a view is missing or has another type.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);
    target.rvContracts = Utils.findRequiredViewAsType(source, R.id.rv_contracts, "field 'rvContracts'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvideItemTwoFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.rvContracts = null;
    target.refresh = null;
    target.llNoData = null;
  }
}
