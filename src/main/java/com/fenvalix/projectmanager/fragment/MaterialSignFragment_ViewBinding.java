/*
 * Binds MaterialSignFragment's ten view fields to the inflated layout: the constructor looks up
 * each view by id and assigns it to the matching field, and unbind sets them all back to null.
 * ButterKnife's findRequiredViewAsType throws IllegalStateException when a view is missing or of
 * the wrong type.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class MaterialSignFragment_ViewBinding implements Unbinder {
  private MaterialSignFragment target;

  /**
   * Must run on the UI thread. Lookups run in order and the first failing one aborts, leaving the
   * fields before it assigned.
   */
  @UiThread
  public MaterialSignFragment_ViewBinding(MaterialSignFragment target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in, "field 'llIn'", LinearLayout.class);
    target.llOut = Utils.findRequiredViewAsType(source, R.id.ll_out, "field 'llOut'", LinearLayout.class);
    target.llDb = Utils.findRequiredViewAsType(source, R.id.ll_db, "field 'llDb'", LinearLayout.class);
    target.llJustOut = Utils.findRequiredViewAsType(source, R.id.ll_just_out, "field 'llJustOut'", LinearLayout.class);
    target.llTk = Utils.findRequiredViewAsType(source, R.id.ll_tk, "field 'llTk'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialSignFragment target = this.target;
    // The target is nulled just after this check, so a second unbind on the same binding always
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llIn = null;
    target.llOut = null;
    target.llDb = null;
    target.llJustOut = null;
    target.llTk = null;
  }
}
