/*
 * Binds six views from the OtherItemFragment layout onto the fragment's fields and clears them
 * again. The constructor must run first, and unbind can succeed only once per binding.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class OtherItemFragment_ViewBinding implements Unbinder {
  private OtherItemFragment target;

  @UiThread
  public OtherItemFragment_ViewBinding(OtherItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout change fails here rather than later.
    target.allData = Utils.findRequiredViewAsType(source, R.id.all_data, "field 'allData'", TextView.class);
    target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.rbt2 = Utils.findRequiredViewAsType(source, R.id.rbt2, "field 'rbt2'", LinearLayout.class);
    target.rbt1 = Utils.findRequiredViewAsType(source, R.id.rbt1, "field 'rbt1'", LinearLayout.class);
    target.rbt3 = Utils.findRequiredViewAsType(source, R.id.rbt3, "field 'rbt3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above and throw, and
    // the fragment stops holding these views.
    this.target = null;

    target.allData = null;
    target.changeLand = null;
    target.ll = null;
    target.rbt2 = null;
    target.rbt1 = null;
    target.rbt3 = null;
  }
}
