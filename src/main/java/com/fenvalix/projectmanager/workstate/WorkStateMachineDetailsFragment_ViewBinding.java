/*
 * A generated ButterKnife binder that fills the machine fragment's two @BindView fields from the
 * inflated view and clears them again on unbind.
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

public class WorkStateMachineDetailsFragment_ViewBinding implements Unbinder {
  private WorkStateMachineDetailsFragment target;

  @UiThread
  public WorkStateMachineDetailsFragment_ViewBinding(WorkStateMachineDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.rvMachine = Utils.findRequiredViewAsType(source, R.id.rv_machine, "field 'rvMachine'", 
        RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", 
        MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateMachineDetailsFragment target = this.target;
    // unbind may run only once: the target is read and cleared first, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMachine = null;
    target.refresh = null;
  }
}
