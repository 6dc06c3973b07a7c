/*
 * Connects WorkTaskListFragment's sixteen view fields to views in an inflated layout and later
 * clears them. The constructor looks up each id in source, checks it against the field's type and
 * assigns it. unbind nulls the same fields and drops the target, and it may run only once per
 * instance.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import com.fenvalix.projectmanager.R;

public class WorkTaskListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private WorkTaskListFragment target;

  @UiThread
  public WorkTaskListFragment_ViewBinding(WorkTaskListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", RelativeLayout.class);
    target.tvApproveByMe = Utils.findRequiredViewAsType(source, R.id.tv_approve_by_me, "field 'tvApproveByMe'", RadioButton.class);
    target.tvSubmitByMe = Utils.findRequiredViewAsType(source, R.id.tv_submit_by_me, "field 'tvSubmitByMe'", RadioButton.class);
    target.llApporveRelation = Utils.findRequiredViewAsType(source, R.id.ll_apporve_relation, "field 'llApporveRelation'", LinearLayout.class);
    target.llApporveDate = Utils.findRequiredViewAsType(source, R.id.ll_apporve_date, "field 'llApporveDate'", LinearLayout.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTaskListFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // After these lines the fragment holds no views from this layout and must not use these fields
    // until they are bound again.
    target.llBack = null;
    target.tvTitle = null;
    target.rg = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
    target.tvApproveByMe = null;
    target.tvSubmitByMe = null;
    target.llApporveRelation = null;
    target.llApporveDate = null;
    target.tvRelation = null;
    target.tvDate = null;
    target.ivDate = null;
    target.llTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
