/*
 * Binds three view fields of MeasureProjectListFragment to views found by id in a root view, and
 * clears them once. A view that is missing or of the wrong type makes the constructor throw. After
 * unbind() the fields are null, and calling unbind() again throws.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class MeasureProjectListFragment_ViewBinding implements Unbinder {
  private MeasureProjectListFragment target;

  @UiThread
  public MeasureProjectListFragment_ViewBinding(MeasureProjectListFragment target, View source) {
    this.target = target;

    // Each id is looked up in the app's own R class, and the error text names the field that
    // failed to bind.
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.changeLand = Utils.findRequiredViewAsType(source, R.id.change_land, "field 'changeLand'", ImageView.class);
    target.tv_projectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_projectNameShow, "field 'tv_projectNameShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureProjectListFragment target = this.target;
    // Guards against a second unbind, since target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views keeps the fragment from holding a view tree that has been torn down.
    target.ll_data = null;
    target.changeLand = null;
    target.tv_projectNameShow = null;
  }
}
