/*
 * Fills the records view, search field, button and refresh layout of
 * CustomerInformationChatRecordsFragment from its inflated layout, and nulls them on unbind. After
 * one unbind the binding no longer holds the fragment, and a second unbind throws
 * IllegalStateException.
 */
package com.fenvalix.projectmanager.customerinformation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.stepview.OperationRecordsView;

public class CustomerInformationChatRecordsFragment_ViewBinding implements Unbinder {
  private CustomerInformationChatRecordsFragment target;

  /**
   * Main thread only. Each lookup throws IllegalStateException, quoting the field, if source lacks
   * the id or the view is not of the given class.
   */
  @UiThread
  public CustomerInformationChatRecordsFragment_ViewBinding(CustomerInformationChatRecordsFragment target, View source) {
    this.target = target;

    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", OperationRecordsView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeat unbind finds target already null and throws here.
    CustomerInformationChatRecordsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepView = null;
    target.et_search = null;
    target.send = null;
    target.refresh = null;
  }
}
