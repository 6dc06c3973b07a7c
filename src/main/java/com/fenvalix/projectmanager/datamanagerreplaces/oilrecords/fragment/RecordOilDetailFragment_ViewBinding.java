/*
 * Binds the views of RecordOilDetailFragment's layout to fields on that fragment. The constructor
 * looks up each view in the source by id and assigns it to the matching target field. unbind later
 * sets those same fields to null and drops the fragment reference. Each binding instance supports
 * a single unbind, and a second call throws.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment;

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

public class RecordOilDetailFragment_ViewBinding implements Unbinder {
  private RecordOilDetailFragment target;

  @UiThread
  public RecordOilDetailFragment_ViewBinding(RecordOilDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the field when the id is missing
    // from source or the view is not of the given class, so every view listed here must exist in
    // the layout.
    target.tvQingdanOut = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_out, "field 'tvQingdanOut'", AlignTextView.class);
    target.tvStartStackOut = Utils.findRequiredViewAsType(source, R.id.tv_start_stack_out, "field 'tvStartStackOut'", AlignTextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.lineApprove = Utils.findRequiredViewAsType(source, R.id.line_approve, "field 'lineApprove'", TextView.class);
    target.tvMaterialMoudleShow = Utils.findRequiredViewAsType(source, R.id.tv_material_moudle_show, "field 'tvMaterialMoudleShow'", TextView.class);
    target.tvLineDevice = Utils.findRequiredViewAsType(source, R.id.tv_line_device, "field 'tvLineDevice'", TextView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.tvLineBill = Utils.findRequiredViewAsType(source, R.id.tv_line_bill, "field 'tvLineBill'", TextView.class);
    target.tvLineStartStack = Utils.findRequiredViewAsType(source, R.id.tv_line_start_stack, "field 'tvLineStartStack'", TextView.class);
    // The rl_confirm field keeps its underscore name, and the message string must match that field
    // name.
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordOilDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before the fields are cleared, so this binding no longer keeps the
    // fragment reachable.
    this.target = null;

    target.tvQingdanOut = null;
    target.tvStartStackOut = null;
    target.llBack = null;
    target.lineApprove = null;
    target.tvMaterialMoudleShow = null;
    target.tvLineDevice = null;
    target.llBill = null;
    target.tvLineBill = null;
    target.tvLineStartStack = null;
    target.rl_confirm = null;
  }
}
