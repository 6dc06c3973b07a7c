/*
 * Fills the fragment's annotated view fields from its inflated root view and clears them again on
 * unbind. Each lookup uses Butterknife's findRequiredViewAsType, which throws if the id is missing
 * or the view has the wrong type, and the description string names the field in that error. The
 * title uses the tv_title id from io.rong.imkit.R, imported here; every other id is written in
 * full against the app's own R.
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

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class ChoseCustomerInformationFragment_ViewBinding implements Unbinder {
  private ChoseCustomerInformationFragment target;

  @UiThread
  public ChoseCustomerInformationFragment_ViewBinding(ChoseCustomerInformationFragment target,
      View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.rv_clients = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_clients, "field 'rv_clients'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  /**
   * A binding can be cleared once: the first call nulls target, so a second call finds it null and
   * throws IllegalStateException. All seven view fields are then nulled so the fragment holds no
   * views after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChoseCustomerInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tvTitle = null;
    target.tv_right = null;
    target.rv_clients = null;
    target.refresh = null;
    target.ll_no_data = null;
    target.tv_submit = null;
  }
}
