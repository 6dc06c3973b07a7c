/*
 * Binds the three @BindView fields of CarUpdateFragment to views in the source hierarchy and
 * clears them again in unbind. unbind drops its reference to the target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class CarUpdateFragment_ViewBinding implements Unbinder {
  private CarUpdateFragment target;

  @UiThread
  public CarUpdateFragment_ViewBinding(CarUpdateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type; the string names the
    // field in that error.
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.ivSupplier = Utils.findRequiredViewAsType(source, R.id.iv_supplier, "field 'ivSupplier'", ImageView.class);
    target.ivDeleteSupplier = Utils.findRequiredViewAsType(source, R.id.iv_delete_supplier, "field 'ivDeleteSupplier'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplierShow = null;
    target.ivSupplier = null;
    target.ivDeleteSupplier = null;
  }
}
