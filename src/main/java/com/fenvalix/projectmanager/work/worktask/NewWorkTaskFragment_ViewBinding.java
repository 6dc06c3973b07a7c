/*
 * Connects NewWorkTaskFragment's view fields to the views of an inflated layout, and later
 * releases them, following ButterKnife's Unbinder contract. The constructor looks up each layout
 * ID under the given source view and stores the match in the fragment field of the same name.
 * ButterKnife's required-lookup helpers throw when an ID is missing or the view has another type,
 * so the layout must contain every one of these views. unbind clears the same fields and its own
 * reference, so it must follow construction and may run only once per binding.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

/**
 * One instance serves one fragment view. A fresh view needs a new binding, because unbind ends
 * this one for good.
 */
public class NewWorkTaskFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  private NewWorkTaskFragment target;

  @UiThread
  public NewWorkTaskFragment_ViewBinding(NewWorkTaskFragment target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.ivRelation = Utils.findRequiredViewAsType(source, R.id.iv_relation, "field 'ivRelation'", ImageView.class);
    target.llApporveRelation = Utils.findRequiredViewAsType(source, R.id.ll_apporve_relation, "field 'llApporveRelation'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.llApporveDate = Utils.findRequiredViewAsType(source, R.id.ll_apporve_date, "field 'llApporveDate'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    // This is the only lookup without a type argument, so view1 keeps the plain View type and no
    // cast check applies.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.btnUnderway = Utils.findRequiredViewAsType(source, R.id.btn_underway, "field 'btnUnderway'", Button.class);
    target.llUnderway = Utils.findRequiredViewAsType(source, R.id.ll_underway, "field 'llUnderway'", LinearLayout.class);
    target.btnMySubmit = Utils.findRequiredViewAsType(source, R.id.btn_my_submit, "field 'btnMySubmit'", Button.class);
    target.llMySubmit = Utils.findRequiredViewAsType(source, R.id.ll_my_submit, "field 'llMySubmit'", LinearLayout.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'btnAll'", Button.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llSelectWorkState = Utils.findRequiredViewAsType(source, R.id.ll_select_work_state, "field 'llSelectWorkState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the member reference is dropped.
    NewWorkTaskFragment target = this.target;
    // A second call finds null here and fails rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the old view hierarchy be collected while the fragment
    // itself lives on.
    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvRelation = null;
    target.ivRelation = null;
    target.llApporveRelation = null;
    target.tvDate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llTime = null;
    target.ivDate = null;
    target.llApporveDate = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
    target.view1 = null;
    target.btnUnderway = null;
    target.llUnderway = null;
    target.btnMySubmit = null;
    target.llMySubmit = null;
    target.btnAll = null;
    target.llAll = null;
    target.llSelectWorkState = null;
  }
}
