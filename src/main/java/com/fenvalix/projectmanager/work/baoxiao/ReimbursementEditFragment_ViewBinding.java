/*
 * Binds the single ll_suggestion layout of a ReimbursementEditFragment to its llSuggestion field
 * and sets that field back to null in unbind, which may run only once per binding.
 */
package com.fenvalix.projectmanager.work.baoxiao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ReimbursementEditFragment_ViewBinding implements Unbinder {
  private ReimbursementEditFragment target;

  @UiThread
  public ReimbursementEditFragment_ViewBinding(ReimbursementEditFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks ll_suggestion or that view is not a LinearLayout.
    target.llSuggestion = Utils.findRequiredViewAsType(source, R.id.ll_suggestion, "field 'llSuggestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReimbursementEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSuggestion = null;
  }
}
