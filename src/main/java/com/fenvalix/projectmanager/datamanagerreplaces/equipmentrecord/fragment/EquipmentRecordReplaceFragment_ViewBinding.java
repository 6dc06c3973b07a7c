/*
 * Binds three @BindView fields of EquipmentRecordReplaceFragment to views in a root view by id,
 * and nulls them on unbind, which can run only once.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class EquipmentRecordReplaceFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it becomes null after unbind.
   */
  private EquipmentRecordReplaceFragment target;

  /**
   * A missing id or a view of the wrong type makes findRequiredViewAsType throw, naming the field.
   */
  @UiThread
  public EquipmentRecordReplaceFragment_ViewBinding(
      EquipmentRecordReplaceFragment target, View source) {
    this.target = target;

    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    target.rlEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.rl_end_zhuanghao, "field 'rlEndZhuanghao'", RelativeLayout.class);
  }

  /**
   * Calling it again throws IllegalStateException, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    EquipmentRecordReplaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQingdanName = null;
    target.tvStartZhuanghao = null;
    target.rlEndZhuanghao = null;
  }
}
