/*
 * Binds the views of an inflated layout into the fields of an AddCallCustomerFragment, and later
 * releases them. The constructor looks up each view in source by id, checks its type and stores it
 * directly in the fragment's field. It must therefore run after the layout exists and before the
 * fragment reads those fields. unbind undoes every assignment, drops the target, and can succeed
 * only once per binding.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class AddCallCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null afterwards marks the binding as cleared.
   */
  private AddCallCustomerFragment target;

  @UiThread
  public AddCallCustomerFragment_ViewBinding(AddCallCustomerFragment target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws if the id is absent from source or the
    // view is not of the given class, and the message names the quoted field.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id comes from the io.rong.imkit R class imported at the top, while every other id
    // is qualified with the app's own R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_customer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_customer, "field 'll_customer'", LinearLayout.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", MyRecyclerView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_companyName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_companyName, "field 'tv_companyName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCallCustomerFragment target = this.target;
    // A second unbind fails here instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tv_time = null;
    target.ll_customer = null;
    target.tv_customer = null;
    target.ll_address = null;
    target.tv_address = null;
    target.et_remark = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.btn_submit = null;
    target.tv_companyName = null;
  }
}
