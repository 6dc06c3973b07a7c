/*
 * Looks up the seven views of the form-style settlement detail fragment from its root view in the
 * constructor, and clears them in unbind. Every lookup is required, and unbind may run only once
 * per binding.
 */
package com.fenvalix.projectmanager.income.completionsettlement.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * 描述：竣工结算详情页——表单式
 */
public class CompletionSettlementDetailFormFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run.
   */
  private CompletionSettlementDetailFormFragment target;

  @UiThread
  public CompletionSettlementDetailFormFragment_ViewBinding(CompletionSettlementDetailFormFragment target,
      View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The title id comes from the io.rong.imkit R class, not the app's R, so the layout must
    // contain that library's id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'mTvProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
    target.mTvSettlementName = Utils.findRequiredViewAsType(source, R.id.tv_settlement_name, "field 'mTvSettlementName'", TextView.class);
    target.mRvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletionSettlementDetailFormFragment target = this.target;
    // A second unbind call finds null here and throws. Only the first call clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvProjectName = null;
    target.mLlProjectName = null;
    target.mTvContractName = null;
    target.mTvSettlementName = null;
    target.mRvBill = null;
  }
}
