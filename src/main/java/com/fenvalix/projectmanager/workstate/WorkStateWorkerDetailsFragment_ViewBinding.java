/*
 * Connects the fragment's RecyclerView and refresh-layout fields to the views found in its root
 * view. unbind sets those fields back to null. Each instance can bind and unbind one fragment
 * once.
 */
package com.fenvalix.projectmanager.workstate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class WorkStateWorkerDetailsFragment_ViewBinding implements Unbinder {
  private WorkStateWorkerDetailsFragment target;

  @UiThread
  public WorkStateWorkerDetailsFragment_ViewBinding(WorkStateWorkerDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another class. The
    // quoted field name is used in that error message.
    target.rvWorker = Utils.findRequiredViewAsType(source, R.id.rv_worker, "field 'rvWorker'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateWorkerDetailsFragment target = this.target;
    // A second unbind call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWorker = null;
    target.refresh = null;
  }
}
