/*
 * Binds the AlignTextView with id tv_bill_name into the fragment's tvBillName field on
 * construction and clears that field on unbind. The binding keeps a reference to the fragment
 * until unbind. unbind drops that reference first, so a second call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class MaterialRepertoryDetailsFragment_ViewBinding implements Unbinder {
  private MaterialRepertoryDetailsFragment target;

  @UiThread
  public MaterialRepertoryDetailsFragment_ViewBinding(MaterialRepertoryDetailsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has another type, naming the field in
    // the message.
    target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvBillName'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialRepertoryDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillName = null;
  }
}
