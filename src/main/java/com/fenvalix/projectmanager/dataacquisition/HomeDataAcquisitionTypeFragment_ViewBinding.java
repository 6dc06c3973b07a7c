/*
 * Binds the back row, title and list of a HomeDataAcquisitionTypeFragment to views in its layout,
 * and clears them later. The constructor resolves ll_back, tv_title and rv in source, each
 * required and checked against its class, then assigns them to the fragment. unbind nulls those
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.dataacquisition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class HomeDataAcquisitionTypeFragment_ViewBinding implements Unbinder {
  private HomeDataAcquisitionTypeFragment target;

  @UiThread
  public HomeDataAcquisitionTypeFragment_ViewBinding(HomeDataAcquisitionTypeFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDataAcquisitionTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rv = null;
  }
}
