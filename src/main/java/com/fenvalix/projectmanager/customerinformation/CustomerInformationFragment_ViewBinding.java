/*
 * Connects the fragment's view fields to the views of the inflated layout and clears them again.
 * The constructor looks up each of the eleven ids in the given root view and assigns the result to
 * the matching field on the fragment, and unbind sets the same fields back to null.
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
import com.fenvalix.projectmanager.view.ItemRemoveRecyclerView;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

public class CustomerInformationFragment_ViewBinding implements Unbinder {
  private CustomerInformationFragment target;

  @UiThread
  public CustomerInformationFragment_ViewBinding(CustomerInformationFragment target,
      View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
    target.rv_clients = Utils.findRequiredViewAsType(source, R.id.rv_clients, "field 'rv_clients'", ItemRemoveRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyMaterialRefreshLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInformationFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call before the
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.llBack = null;
    target.ll_search = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.search = null;
    target.select = null;
    target.rv_clients = null;
    target.refresh = null;
    target.ll_filter = null;
  }
}
