/*
 * Binds the RecyclerView with id rv_view from an inflated layout into the target fragment's
 * rv_view field, and clears that field again on unbind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class HomeNoFuctionDataFragment_ViewBinding implements Unbinder {
  private HomeNoFuctionDataFragment target;

  @UiThread
  public HomeNoFuctionDataFragment_ViewBinding(HomeNoFuctionDataFragment target, View source) {
    this.target = target;

    // Binding fails with an exception naming the field if the layout has no rv_view view, or if
    // that view is not a RecyclerView.
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNoFuctionDataFragment target = this.target;
    // A second unbind throws, because the first one already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_view = null;
  }
}
