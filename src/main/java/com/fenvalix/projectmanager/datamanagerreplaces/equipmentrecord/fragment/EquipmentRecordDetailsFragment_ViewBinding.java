/*
 * Binds the seven @BindView fields of EquipmentRecordDetailsFragment to views found by id in a
 * root view, and clears them again on unbind. The constructor does all the lookups at once, and
 * each binding can be unbound only once.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class EquipmentRecordDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It becomes null after unbind, which marks the binding as cleared.
   */
  private EquipmentRecordDetailsFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or its view has another type, and the quoted
   * field name appears in that error.
   */
  @UiThread
  public EquipmentRecordDetailsFragment_ViewBinding(EquipmentRecordDetailsFragment target,
      View source) {
    this.target = target;

    target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvBillName'", AlignTextView.class);
    target.tvPreNumber = Utils.findRequiredViewAsType(source, R.id.tv_pre_number, "field 'tvPreNumber'", AlignTextView.class);
    target.llEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_end_zhuanghao, "field 'llEndZhuanghao'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvLineEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_end_zhuanghao, "field 'tvLineEndZhuanghao'", TextView.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because target is cleared before the fields are
   * nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    EquipmentRecordDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillName = null;
    target.tvPreNumber = null;
    target.llEndZhuanghao = null;
    target.llBack = null;
    target.tvLineEndZhuanghao = null;
    target.tvSupplierShow = null;
    target.rl_confirm = null;
  }
}
