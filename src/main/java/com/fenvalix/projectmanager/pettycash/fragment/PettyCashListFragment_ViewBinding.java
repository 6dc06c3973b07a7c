/*
 * Connects the list fragment's view fields to the inflated layout. The constructor looks up each
 * view by id and casts it to the field's type. unbind clears those fields again so the fragment
 * keeps no views after its layout is released.
 */
package com.fenvalix.projectmanager.pettycash.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class PettyCashListFragment_ViewBinding implements Unbinder {
  private PettyCashListFragment target;

  @UiThread
  public PettyCashListFragment_ViewBinding(PettyCashListFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_icon_set = Utils.findRequiredViewAsType(source, R.id.ll_icon_set, "field 'll_icon_set'", LinearLayout.class);
    target.ll_icon_add = Utils.findRequiredViewAsType(source, R.id.ll_icon_add, "field 'll_icon_add'", LinearLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rg2 = Utils.findRequiredViewAsType(source, R.id.rg2, "field 'rg2'", RadioGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.clearCondition = Utils.findRequiredViewAsType(source, R.id.clear_condition, "field 'clearCondition'", TextView.class);
    target.tvApproveByMe = Utils.findRequiredViewAsType(source, R.id.tv_approve_by_me, "field 'tvApproveByMe'", RadioButton.class);
    target.tvSubmitByMe = Utils.findRequiredViewAsType(source, R.id.tv_submit_by_me, "field 'tvSubmitByMe'", RadioButton.class);
    target.mTvUnRead = Utils.findRequiredViewAsType(source, R.id.mTvUnRead, "field 'mTvUnRead'", RadioButton.class);
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.mTvRead, "field 'mTvRead'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PettyCashListFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, which drops the fragment's references to the
    // views.
    target.llBack = null;
    target.tvTitle = null;
    target.ll_icon_set = null;
    target.ll_icon_add = null;
    target.rg = null;
    target.rg2 = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
    target.clearCondition = null;
    target.tvApproveByMe = null;
    target.tvSubmitByMe = null;
    target.mTvUnRead = null;
    target.mTvRead = null;
  }
}
