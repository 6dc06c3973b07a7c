/*
 * Binds the four row layouts ll_parent1 through ll_parent4 into HomeOneFragment's matching fields,
 * and on unbind clears all four along with the stored target.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class HomeOneFragment_ViewBinding implements Unbinder {
  private HomeOneFragment target;

  @UiThread
  public HomeOneFragment_ViewBinding(HomeOneFragment target, View source) {
    this.target = target;

    // Each row must exist in the inflated layout as a LinearLayout, or binding stops with an
    // exception naming the field.
    target.llParent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent1, "field 'llParent1'", LinearLayout.class);
    target.llParent2 = Utils.findRequiredViewAsType(source, R.id.ll_parent2, "field 'llParent2'", LinearLayout.class);
    target.llParent3 = Utils.findRequiredViewAsType(source, R.id.ll_parent3, "field 'llParent3'", LinearLayout.class);
    target.llParent4 = Utils.findRequiredViewAsType(source, R.id.ll_parent4, "field 'llParent4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOneFragment target = this.target;
    // Guards against unbinding twice: the target is nulled right after this check, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent1 = null;
    target.llParent2 = null;
    target.llParent3 = null;
    target.llParent4 = null;
  }
}
