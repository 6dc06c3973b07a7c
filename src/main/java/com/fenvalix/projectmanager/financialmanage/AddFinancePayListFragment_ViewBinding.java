/*
 * Connects AddFinancePayListFragment's view fields to the inflated layout and clears them again.
 * The constructor looks up each id in the source view, checks its type and assigns it to the
 * matching field of the target. unbind nulls the same thirteen fields and drops the target.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.MyGridView;

public class AddFinancePayListFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the binding as cleared.
   */
  private AddFinancePayListFragment target;

  @UiThread
  public AddFinancePayListFragment_ViewBinding(AddFinancePayListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes binding fail, and the
    // quoted field name appears in the error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gv_name = Utils.findRequiredViewAsType(source, R.id.gv_name, "field 'gv_name'", MyGridView.class);
    target.ll_chose_time = Utils.findRequiredViewAsType(source, R.id.ll_chose_time, "field 'll_chose_time'", LinearLayout.class);
    target.ll_chose_name = Utils.findRequiredViewAsType(source, R.id.ll_chose_name, "field 'll_chose_name'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.tv_supplier_name = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tv_supplier_name'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFinancePayListFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.gv_name = null;
    target.ll_chose_time = null;
    target.ll_chose_name = null;
    target.tv_time = null;
    target.tv_time1 = null;
    target.tv_confirm = null;
    target.tv_name = null;
    target.ll_type = null;
    target.tv_prompt = null;
    target.tv_supplier_name = null;
    target.ll_time = null;
  }
}
