/*
 * Connects a MaterialRecordsDetailFragment to the views of its layout. The constructor looks up
 * each required view by id under the given root, casts it to the declared type and stores it in
 * the fragment's field, and unbind sets those same fields back to null. The two run in that order
 * and once each, because a second unbind throws.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyRecyclerView;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class MaterialRecordsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; unbind sets this to null, which marks the binding as
   * released.
   */
  private MaterialRecordsDetailFragment target;

  /**
   * Must run on the main thread with a root view that holds every id below; findRequiredViewAsType
   * throws if an id is missing or the view has another type, and its message names the field.
   */
  @UiThread
  public MaterialRecordsDetailFragment_ViewBinding(MaterialRecordsDetailFragment target,
      View source) {
    this.target = target;

    target.tvQingdanOut = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_out, "field 'tvQingdanOut'", AlignTextView.class);
    target.tvStartStackOut = Utils.findRequiredViewAsType(source, R.id.tv_start_stack_out, "field 'tvStartStackOut'", AlignTextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.lineApprove = Utils.findRequiredViewAsType(source, R.id.line_approve, "field 'lineApprove'", TextView.class);
    target.tvMaterialModelShow = Utils.findRequiredViewAsType(source, R.id.tv_material_model_show, "field 'tvMaterialModelShow'", TextView.class);
    target.llBill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'llBill'", LinearLayout.class);
    target.tvLineBill = Utils.findRequiredViewAsType(source, R.id.tv_line_bill, "field 'tvLineBill'", TextView.class);
    target.llStartStack = Utils.findRequiredViewAsType(source, R.id.ll_start_stack, "field 'llStartStack'", LinearLayout.class);
    target.tvLineStartStack = Utils.findRequiredViewAsType(source, R.id.tv_line_start_stack, "field 'tvLineStartStack'", TextView.class);
    target.tvLineEndStack = Utils.findRequiredViewAsType(source, R.id.tv_line_end_stack, "field 'tvLineEndStack'", TextView.class);
    target.tvLineTProjectName = Utils.findRequiredViewAsType(source, R.id.tv_line_t_project_name, "field 'tvLineTProjectName'", TextView.class);
    target.tvLineTBill = Utils.findRequiredViewAsType(source, R.id.tv_line_t_bill, "field 'tvLineTBill'", TextView.class);
    target.tvLineTStartStack = Utils.findRequiredViewAsType(source, R.id.tv_line_t_start_stack, "field 'tvLineTStartStack'", TextView.class);
    target.tvLineTEndStack = Utils.findRequiredViewAsType(source, R.id.tv_line_t_end_stack, "field 'tvLineTEndStack'", TextView.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", MyRecyclerView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialRecordsDetailFragment target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the fragment drop its views once its view hierarchy is gone, and
    // any later use of them then shows up as a null reference.
    target.tvQingdanOut = null;
    target.tvStartStackOut = null;
    target.llBack = null;
    target.lineApprove = null;
    target.tvMaterialModelShow = null;
    target.llBill = null;
    target.tvLineBill = null;
    target.llStartStack = null;
    target.tvLineStartStack = null;
    target.tvLineEndStack = null;
    target.tvLineTProjectName = null;
    target.tvLineTBill = null;
    target.tvLineTStartStack = null;
    target.tvLineTEndStack = null;
    target.rl_confirm = null;
    target.rv_view = null;
    target.ll_parent = null;
  }
}
