/*
 * Binds the views of an inflated detail layout into a CallCustomerDetailsFragment's @BindView
 * fields, and clears them again. Every lookup is required, so the layout must contain each id with
 * a view of the stated class, or the constructor throws before the fragment can use any field.
 * unbind nulls every bound field and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class CallCustomerDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the binding as released.
   */
  private CallCustomerDetailsFragment target;

  @UiThread
  public CallCustomerDetailsFragment_ViewBinding(CallCustomerDetailsFragment target, View source) {
    this.target = target;

    // The list is bound as the plain support RecyclerView, matching the field's declared type.
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    // tvTitle is the only id here taken from the io.rong.imkit R class; all the others use the
    // app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.more, "field 'more'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_accessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'll_accessory'", LinearLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_company, "field 'tv_company'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallCustomerDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind fail the check above.
    this.target = null;

    target.rv = null;
    target.iv_back = null;
    target.tvTitle = null;
    target.more = null;
    target.tv_time = null;
    target.tv_customer = null;
    target.tv_address = null;
    target.ll_remark = null;
    target.tv_remark = null;
    target.ll_accessory = null;
    target.tv_company = null;
  }
}
