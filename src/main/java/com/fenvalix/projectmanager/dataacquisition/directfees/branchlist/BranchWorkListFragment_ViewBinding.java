/*
 * Binds the fragment's two text-view fields to views found by id in the given root and clears them
 * again on unbind. Unbind may run only once per binding, since a second call throws
 * IllegalStateException.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.branchlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class BranchWorkListFragment_ViewBinding implements Unbinder {
  private BranchWorkListFragment target;

  @UiThread
  public BranchWorkListFragment_ViewBinding(BranchWorkListFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the found view is not a TextView.
    target.allData = Utils.findRequiredViewAsType(source, R.id.all_data, "field 'allData'", TextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_unAssign_show, "field 'tvProjectNameShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchWorkListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allData = null;
    target.tvProjectNameShow = null;
  }
}
