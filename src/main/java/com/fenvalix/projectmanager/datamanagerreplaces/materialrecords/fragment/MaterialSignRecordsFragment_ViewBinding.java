/*
 * Connects a MaterialSignRecordsFragment to three views of its layout: the constructor finds each
 * one by id under the root and stores it in the fragment, and unbind nulls them again.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class MaterialSignRecordsFragment_ViewBinding implements Unbinder {
  private MaterialSignRecordsFragment target;

  @UiThread
  public MaterialSignRecordsFragment_ViewBinding(MaterialSignRecordsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root or the view is not of the cast type.
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    target.rlEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_end_zhuanghao, "field 'rlEndZhuanghao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialSignRecordsFragment target = this.target;
    // Only the first unbind clears the fields; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
    target.tvStartZhuanghao = null;
    target.rlEndZhuanghao = null;
  }
}
