/*
 * ButterKnife binding for PerformanceIndexFragment. The constructor fills rv_performances and
 * ll_back from the inflated view, each as a required view of the stated type, and unbind clears
 * both fields and the stored fragment. Binding fails at construction if either id is missing.
 */
package com.fenvalix.projectmanager.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class PerformanceIndexFragment_ViewBinding implements Unbinder {
  private PerformanceIndexFragment target;

  @UiThread
  public PerformanceIndexFragment_ViewBinding(PerformanceIndexFragment target, View source) {
    this.target = target;

    target.rv_performances = Utils.findRequiredViewAsType(source, R.id.rv_performances, "field 'rv_performances'", RecyclerView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceIndexFragment target = this.target;
    // Calling unbind after the bindings were cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_performances = null;
    target.ll_back = null;
  }
}
