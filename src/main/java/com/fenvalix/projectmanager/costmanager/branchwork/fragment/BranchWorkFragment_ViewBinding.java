/*
 * Assigns a BranchWorkFragment's two TextView fields from views found by id under a root view, and
 * clears them on unbind.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class BranchWorkFragment_ViewBinding implements Unbinder {
  private BranchWorkFragment target;

  @UiThread
  public BranchWorkFragment_ViewBinding(BranchWorkFragment target, View source) {
    this.target = target;

    // Butter Knife throws if either id is absent or not a TextView; the quoted text names the
    // field in that error.
    target.allData = Utils.findRequiredViewAsType(source, R.id.all_data, "field 'allData'", TextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectNameShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchWorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.allData = null;
    target.tvProjectNameShow = null;
  }
}
