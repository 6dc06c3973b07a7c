/*
 * Connects the views of a WorkFragment layout to the fragment's fields: the constructor finds all
 * seventeen views in the given root by id and assigns them, and unbind clears the same fields to
 * null. The constructor must run before unbind, and unbind works once per instance, since a second
 * call throws. Views are looked up by type, so a layout whose id points at a different widget
 * class fails during construction rather than later.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is set to null by unbind, which marks the bindings as cleared.
   */
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // Each call throws if the id is missing from source or the view is not of the given class, so
    // the layout must contain all of these views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    // From here on the ids come from the application's own R class; the first two come from the
    // imported R class.
    target.tab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llWorkTask = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_work_task, "field 'llWorkTask'", LinearLayout.class);
    target.llWorkReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_work_report, "field 'llWorkReport'", LinearLayout.class);
    target.llCostApply = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_cost_apply, "field 'llCostApply'", LinearLayout.class);
    target.llCostReimburse = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_cost_reimburse, "field 'llCostReimburse'", LinearLayout.class);
    target.llContract = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.lineWorkTask = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.line_work_task, "field 'lineWorkTask'", TextView.class);
    target.lineWorkReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.line_work_report, "field 'lineWorkReport'", TextView.class);
    target.lineCostApply = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.line_cost_apply, "field 'lineCostApply'", TextView.class);
    target.lineCostReimburse = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.line_cost_reimburse, "field 'lineCostReimburse'", TextView.class);
    target.lineContract = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.line_contract, "field 'lineContract'", TextView.class);
    target.lineApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.line_approve, "field 'lineApprove'", TextView.class);
    target.llApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_approve, "field 'llApprove'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // Reading target and clearing it before the fields are touched means repeated unbind calls
    // throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null stops the fragment from holding views of a layout that is no
    // longer shown.
    target.tvTitle = null;
    target.ivIconSet = null;
    target.tab = null;
    target.viewpager = null;
    target.llWorkTask = null;
    target.llWorkReport = null;
    target.llCostApply = null;
    target.llCostReimburse = null;
    target.llContract = null;
    target.fab = null;
    target.lineWorkTask = null;
    target.lineWorkReport = null;
    target.lineCostApply = null;
    target.lineCostReimburse = null;
    target.lineContract = null;
    target.lineApprove = null;
    target.llApprove = null;
  }
}
