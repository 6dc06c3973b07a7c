/*
 * ButterKnife binding for CarMessageDetailsFragment: the constructor finds tv_carrier_show in the
 * source view and assigns it to tvCarrierShow, and unbind clears it.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class CarMessageDetailsFragment_ViewBinding implements Unbinder {
  private CarMessageDetailsFragment target;

  @UiThread
  public CarMessageDetailsFragment_ViewBinding(CarMessageDetailsFragment target, View source) {
    this.target = target;

    target.tvCarrierShow = Utils.findRequiredViewAsType(source, R.id.tv_carrier_show, "field 'tvCarrierShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMessageDetailsFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarrierShow = null;
  }
}
