/*
 * Connects UnderwayFragment's three @BindView fields to views found in the inflated layout,
 * failing if any required view is missing, and nulls them again on unbind.
 */
package com.fenvalix.projectmanager.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class UnderwayFragment_ViewBinding implements Unbinder {
  private UnderwayFragment target;

  @UiThread
  public UnderwayFragment_ViewBinding(UnderwayFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderwayFragment target = this.target;
    // A second unbind is rejected, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
  }
}
