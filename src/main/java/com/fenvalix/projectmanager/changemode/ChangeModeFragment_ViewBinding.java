/*
 * Binds ChangeModeFragment's view fields by id from a root view and clears them again on unbind,
 * in ButterKnife's Unbinder form. The constructor fills ten fields with findRequiredView or
 * findRequiredViewAsType, which throw when an id is missing or the view has another type. unbind
 * nulls the same ten fields and may be called only once.
 */
package com.fenvalix.projectmanager.changemode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ChangeModeFragment_ViewBinding implements Unbinder {
  private ChangeModeFragment target;

  @UiThread
  public ChangeModeFragment_ViewBinding(ChangeModeFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the imported io.rong.imkit.R class, while every other id uses
    // the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.vp, "field 'vp'", ViewPager.class);
    target.dot1 = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.dot_1, "field 'dot1'");
    target.dot2 = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.dot_2, "field 'dot2'");
    target.dot3 = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.dot_3, "field 'dot3'");
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvChangeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_change_show, "field 'tvChangeShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeModeFragment target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the fragment unreachable from this binding before its fields are
    // nulled.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.vp = null;
    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
    target.btnSubmit = null;
    target.tvChangeShow = null;
  }
}
