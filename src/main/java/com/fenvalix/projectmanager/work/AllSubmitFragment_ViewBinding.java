/*
 * Connects an AllSubmitFragment to three views of its layout and later disconnects them. The
 * constructor looks up a RecyclerView, a MaterialRefreshLayout and a RelativeLayout by id under
 * the given root view and stores them in the fragment's fields. unbind sets those same three
 * fields back to null. The constructor must run first, and unbind works only once per binding.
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

public class AllSubmitFragment_ViewBinding implements Unbinder {
  private AllSubmitFragment target;

  @UiThread
  public AllSubmitFragment_ViewBinding(AllSubmitFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSubmitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
  }
}
