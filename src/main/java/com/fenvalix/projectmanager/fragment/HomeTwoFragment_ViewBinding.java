/*
 * Binds HomeTwoFragment's single llParent1 field to the ll_parent view, failing if that view is
 * missing or is not a LinearLayout. unbind clears the field and the target, and a second call
 * throws IllegalStateException.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class HomeTwoFragment_ViewBinding implements Unbinder {
  private HomeTwoFragment target;

  @UiThread
  public HomeTwoFragment_ViewBinding(HomeTwoFragment target, View source) {
    this.target = target;

    target.llParent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent1 = null;
  }
}
