/*
 * Fills the search field, its clear icon, the cancel text, the client list, the refresh layout and
 * the empty-state layout of CustomerSearchFragment from its inflated layout, and nulls them on
 * unbind. The list and refresh fields use this app's own view classes, so the layout must hold
 * those classes under the given ids. A binding may be unbound once; the second call throws
 * IllegalStateException.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerView;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

public class CustomerSearchFragment_ViewBinding implements Unbinder {
  private CustomerSearchFragment target;

  /**
   * Main thread only. Each id must be present in source with the stated class, or
   * findRequiredViewAsType throws IllegalStateException quoting the field.
   */
  @UiThread
  public CustomerSearchFragment_ViewBinding(CustomerSearchFragment target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.clear_search = Utils.findRequiredViewAsType(source, R.id.clear_search, "field 'clear_search'", ImageView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.rv_clients = Utils.findRequiredViewAsType(source, R.id.rv_clients, "field 'rv_clients'", ItemRemoveRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyMaterialRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes any later unbind fail at this check instead of
    // nulling the fields twice.
    CustomerSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.clear_search = null;
    target.tv_cancel = null;
    target.rv_clients = null;
    target.refresh = null;
    target.empty = null;
  }
}
