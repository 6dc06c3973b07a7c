/*
 * Binds ChoseOilLeftFragment's list, refresh layout and no-data view from a root view by id, and
 * sets them back to null on unbind.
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

public class ChoseOilLeftFragment_ViewBinding implements Unbinder {
  private ChoseOilLeftFragment target;

  @UiThread
  public ChoseOilLeftFragment_ViewBinding(ChoseOilLeftFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseOilLeftFragment target = this.target;
    // This check makes unbind a one-time call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
  }
}
