/*
 * Binds the annotated view fields of ChooseAdvanceFragment by resource id and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type. unbind()
 * sets every field to null and may run only once.
 */
package com.fenvalix.projectmanager.financialmanage.chooseadvance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ChooseAdvanceFragment_ViewBinding implements Unbinder {
  private ChooseAdvanceFragment target;

  @UiThread
  public ChooseAdvanceFragment_ViewBinding(ChooseAdvanceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another view type, and the
    // message names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.iv_mark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'iv_mark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAdvanceFragment target = this.target;
    // A second unbind call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_confirm = null;
    target.rv = null;
    target.empty = null;
    target.tv_name = null;
    target.ll_parent = null;
    target.iv_mark = null;
  }
}
