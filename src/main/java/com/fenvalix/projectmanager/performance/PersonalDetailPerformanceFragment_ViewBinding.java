/*
 * Binds PersonalDetailPerformanceFragment's six @BindView fields to views found in source, and
 * unbind sets them back to null. Each lookup is required: if a view is missing or has another
 * type, the binding throws an exception naming the field. The fragment's click handling and detail
 * display rely on these fields, so the binding must happen before setListeners and detailArrived
 * touch them, and unbind leaves them null.
 */
package com.fenvalix.projectmanager.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class PersonalDetailPerformanceFragment_ViewBinding implements Unbinder {
  private PersonalDetailPerformanceFragment target;

  @UiThread
  public PersonalDetailPerformanceFragment_ViewBinding(PersonalDetailPerformanceFragment target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_items = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_items, "field 'll_items'", LinearLayout.class);
    target.tv_item_title = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_item_title, "field 'tv_item_title'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_score_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_score_show, "field 'tv_score_show'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDetailPerformanceFragment target = this.target;
    // A second unbind throws IllegalStateException; target is cleared first, then every view field
    // on the fragment is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_items = null;
    target.tv_item_title = null;
    target.tv_score = null;
    target.tv_score_show = null;
    target.iv_back = null;
  }
}
