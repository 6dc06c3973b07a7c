/*
 * Wires the eight @BindView fields of StatisticsMaterialDetailFragment to views inside a given
 * root view and clears them again on unbind; the instance holds the fragment from construction
 * until unbind.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment;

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

public class StatisticsMaterialDetailFragment_ViewBinding implements Unbinder {
  private StatisticsMaterialDetailFragment target;

  @UiThread
  public StatisticsMaterialDetailFragment_ViewBinding(StatisticsMaterialDetailFragment target,
      View source) {
    // Each lookup is required: findRequiredViewAsType throws an exception naming the field when
    // the id is missing from source or the view has another type, so one bad id stops the whole
    // binding.
    this.target = target;

    target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvBillName'", AlignTextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvMaterialModelShow = Utils.findRequiredViewAsType(source, R.id.tv_material_model_show, "field 'tvMaterialModelShow'", TextView.class);
    target.llQingdan = Utils.findRequiredViewAsType(source, R.id.ll_qingdan, "field 'llQingdan'", LinearLayout.class);
    target.tvLineQingdan = Utils.findRequiredViewAsType(source, R.id.tv_line_qingdan, "field 'tvLineQingdan'", TextView.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", MyRecyclerView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException because the first call set target to null.
    // Nulling the fragment's fields drops its references to the old views.
    StatisticsMaterialDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillName = null;
    target.llBack = null;
    target.tvMaterialModelShow = null;
    target.llQingdan = null;
    target.tvLineQingdan = null;
    target.rl_confirm = null;
    target.rv_view = null;
    target.ll_parent = null;
  }
}
