/*
 * Fills the view fields of a CallCustomerListFragment from its inflated layout, and empties them
 * again. The constructor looks up four ids in source as required views of the stated class and
 * stores each one in the fragment. Butter Knife reports a missing or mistyped view using the
 * quoted field name. unbind nulls the same four fields and is allowed once.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class CallCustomerListFragment_ViewBinding implements Unbinder {
  private CallCustomerListFragment target;

  @UiThread
  public CallCustomerListFragment_ViewBinding(CallCustomerListFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallCustomerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind hits the check above and
    // throws instead of touching the fragment again.
    this.target = null;

    target.refresh = null;
    target.rv = null;
    target.fab = null;
    target.ll_no_data = null;
  }
}
