/*
 * Binds two AlignTextView fields of RecordsOilSignFragment to views looked up by id in the given
 * source view. unbind sets both fields to null and releases the fragment; calling it a second time
 * throws IllegalStateException.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class RecordsOilSignFragment_ViewBinding implements Unbinder {
  private RecordsOilSignFragment target;

  @UiThread
  public RecordsOilSignFragment_ViewBinding(RecordsOilSignFragment target, View source) {
    this.target = target;

    // Both views are required, so the layout must contain these ids with AlignTextView as their
    // type.
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordsOilSignFragment target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
    target.tvStartZhuanghao = null;
  }
}
