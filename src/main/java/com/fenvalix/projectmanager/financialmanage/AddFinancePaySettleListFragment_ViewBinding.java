/*
 * Generated ButterKnife binding that sets the fragment's view fields from the inflated layout and
 * sets them back to null on unbind.
 */
package com.fenvalix.projectmanager.financialmanage;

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

/**
 * Holds the target only from construction until unbind.
 */
public class AddFinancePaySettleListFragment_ViewBinding implements Unbinder {
  private AddFinancePaySettleListFragment target;

  @UiThread
  public AddFinancePaySettleListFragment_ViewBinding(AddFinancePaySettleListFragment target,
      View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not of the given class; the
    // text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFinancePaySettleListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the fragment no longer holds views from a layout it has let
    // go.
    target.ivBack = null;
    target.tvTitle = null;
    target.tv_confirm = null;
    target.rv = null;
    target.empty = null;
    target.tv_name = null;
    target.ll_parent = null;
  }
}
