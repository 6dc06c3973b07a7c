/*
 * Looks up the three views of ChoseSupplierLeftFragment by id and stores them in its fields. It
 * throws if an id is missing or has another type. unbind nulls those fields, and a second call
 * throws IllegalStateException because target is cleared first.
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

public class ChoseSupplierLeftFragment_ViewBinding implements Unbinder {
  private ChoseSupplierLeftFragment target;

  @UiThread
  public ChoseSupplierLeftFragment_ViewBinding(ChoseSupplierLeftFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseSupplierLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
  }
}
