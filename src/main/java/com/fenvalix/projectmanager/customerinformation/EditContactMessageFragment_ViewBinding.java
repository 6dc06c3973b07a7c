/*
 * Connects EditContactMessageFragment's bound view fields to the matching views in its inflated
 * layout, and clears those fields again when unbind is called.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class EditContactMessageFragment_ViewBinding implements Unbinder {
  private EditContactMessageFragment target;

  /**
   * Each lookup fails with an error naming the field if the layout lacks the id or the view has a
   * different type, so a layout that does not match is caught as soon as binding happens.
   */
  @UiThread
  public EditContactMessageFragment_ViewBinding(EditContactMessageFragment target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.detailItems = Utils.findRequiredViewAsType(source, R.id.detail_items, "field 'detailItems'", LinearLayout.class);
    target.addPeople = Utils.findRequiredViewAsType(source, R.id.add_people, "field 'addPeople'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContactMessageFragment target = this.target;
    // The target reference is cleared before the fields, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null leaves the fragment holding no references to the old
    // views.
    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.detailItems = null;
    target.addPeople = null;
  }
}
