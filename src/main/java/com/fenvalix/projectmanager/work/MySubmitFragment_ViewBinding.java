/*
 * Binds a MySubmitFragment's RecyclerView, MaterialRefreshLayout and empty-state RelativeLayout
 * from its root view, then clears them on unbind, in the same shape as the AllSubmitFragment
 * binding.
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

public class MySubmitFragment_ViewBinding implements Unbinder {
  private MySubmitFragment target;

  @UiThread
  public MySubmitFragment_ViewBinding(MySubmitFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not a
    // RecyclerView, and the quoted field name appears in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubmitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
  }
}
