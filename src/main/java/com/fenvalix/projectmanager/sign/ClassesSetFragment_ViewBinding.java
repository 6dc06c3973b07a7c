/*
 * ButterKnife view binding for ClassesSetFragment. The constructor looks up nine views in the
 * inflated layout and stores each in the matching fragment field. unbind nulls those same fields
 * and may run only once.
 */
package com.fenvalix.projectmanager.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ClassesSetFragment_ViewBinding implements Unbinder {
  private ClassesSetFragment target;

  @UiThread
  public ClassesSetFragment_ViewBinding(ClassesSetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another view type.
    // The quoted field name is used in that error message.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnSurePrinter = Utils.findRequiredViewAsType(source, R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
    target.llAddCheckingShifts = Utils.findRequiredViewAsType(source, R.id.ll_add_checking_shifts, "field 'llAddCheckingShifts'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesSetFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of a layout that is no longer
    // in use.
    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvLine = null;
    target.rv = null;
    target.btnSurePrinter = null;
    target.llAddCheckingShifts = null;
  }
}
