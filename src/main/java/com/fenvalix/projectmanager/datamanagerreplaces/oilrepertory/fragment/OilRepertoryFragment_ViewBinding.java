/*
 * Connects OilRepertoryFragment's annotated tvQingdanName field to the view with id
 * tv_qingdan_name, and clears that field on unbind.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class OilRepertoryFragment_ViewBinding implements Unbinder {
  private OilRepertoryFragment target;

  @UiThread
  public OilRepertoryFragment_ViewBinding(OilRepertoryFragment target, View source) {
    this.target = target;

    // Lookup fails with an error naming the field if the layout lacks this id or the view is not
    // an AlignTextView.
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilRepertoryFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
  }
}
