/*
 * Binds TelbookOrganizeFragment's two RecyclerViews to their layout ids and clears them again on
 * unbind. unbind throws if it is called a second time.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class TelbookOrganizeFragment_ViewBinding implements Unbinder {
  private TelbookOrganizeFragment target;

  @UiThread
  public TelbookOrganizeFragment_ViewBinding(TelbookOrganizeFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from source or the view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvEmployee = Utils.findRequiredViewAsType(source, R.id.rv_employee, "field 'rvEmployee'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelbookOrganizeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields are cleared makes a repeat unbind hit the check above.
    this.target = null;

    target.rv = null;
    target.rvEmployee = null;
  }
}
