/*
 * Binds MaterialDBFragment's single tvSupplier field to the TextView with id tv_supplier and
 * clears it on unbind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class MaterialDBFragment_ViewBinding implements Unbinder {
  private MaterialDBFragment target;

  @UiThread
  public MaterialDBFragment_ViewBinding(MaterialDBFragment target, View source) {
    this.target = target;

    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDBFragment target = this.target;
    // Fails fast on a second unbind, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplier = null;
  }
}
