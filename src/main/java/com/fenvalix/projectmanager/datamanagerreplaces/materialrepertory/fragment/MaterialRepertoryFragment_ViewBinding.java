/*
 * Binds and releases the fragment's tvQingdanName field: the constructor finds
 * R.id.tv_qingdan_name in the inflated view and casts it to AlignTextView, throwing if the view is
 * missing, and unbind clears it.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class MaterialRepertoryFragment_ViewBinding implements Unbinder {
  private MaterialRepertoryFragment target;

  @UiThread
  public MaterialRepertoryFragment_ViewBinding(MaterialRepertoryFragment target, View source) {
    this.target = target;

    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialRepertoryFragment target = this.target;
    // Nulling target on the first unbind makes a second call throw; clearing the field drops the
    // fragment's hold on the view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
  }
}
