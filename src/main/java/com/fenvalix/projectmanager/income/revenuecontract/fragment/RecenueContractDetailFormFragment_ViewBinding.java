/*
 * Wires seventeen views of an inflated layout into a RecenueContractDetailFormFragment, among them
 * an MPAndroidChart BarChart and a RecyclerView, and clears them again under the ButterKnife
 * Unbinder contract. The constructor assigns each looked-up view straight into the fragment's
 * field. unbind nulls the binder's target and then the same seventeen fields. It may be called
 * only once, after a successful construction.
 */
package com.fenvalix.projectmanager.income.revenuecontract.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class RecenueContractDetailFormFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. It is non-null between construction and the first unbind.
   */
  private RecenueContractDetailFormFragment target;

  /**
   * Must run on the main thread. Each lookup throws on a missing id or a view of the wrong class,
   * so the layout must contain rl_chart, the BarChart under chart, the ll_money and ll_bill
   * containers, and rv_bill together.
   */
  @UiThread
  public RecenueContractDetailFormFragment_ViewBinding(RecenueContractDetailFormFragment target,
      View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlChart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_chart, "field 'mRlChart'", RelativeLayout.class);
    target.mLlMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    target.mLlBill = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_bill, "field 'mLlBill'", LinearLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart, "field 'mChart'", BarChart.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
    // et_contract_money must be a SecondEditText, while the six amounts bound after its _captical
    // label (bgj, after_change, jsj, skj, wsj, ysj) are plain TextViews. Changing a widget's type
    // in the layout therefore means changing the class passed here too.
    target.mEtContractMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_contract_money, "field 'mEtContractMoney'", SecondEditText.class);
    target.mTvContractMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_money_captical, "field 'mTvContractMoneyCaptical'", TextView.class);
    target.mTvContractMoneyBgj = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_money_bgj, "field 'mTvContractMoneyBgj'", TextView.class);
    target.mTvContractMoneyAfterChange = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_money_after_change, "field 'mTvContractMoneyAfterChange'", TextView.class);
    target.mTvContractMoneyJsj = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_money_jsj, "field 'mTvContractMoneyJsj'", TextView.class);
    target.mTvContractMoneySkj = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_money_skj, "field 'mTvContractMoneySkj'", TextView.class);
    target.mTvContractMoneyWsj = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_money_wsj, "field 'mTvContractMoneyWsj'", TextView.class);
    target.mTvContractMoneyYsj = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_money_ysj, "field 'mTvContractMoneyYsj'", TextView.class);
    target.mRvBill = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
  }

  /**
   * Subclasses must call super. this.target is nulled first, so a repeated call throws
   * IllegalStateException rather than clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecenueContractDetailFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the fragment's references to the BarChart and every other bound view. Fragment
    // code must treat these fields as null from here on.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRlChart = null;
    target.mLlMoney = null;
    target.mLlBill = null;
    target.mChart = null;
    target.mTvProjectName = null;
    target.mTvContractName = null;
    target.mEtContractMoney = null;
    target.mTvContractMoneyCaptical = null;
    target.mTvContractMoneyBgj = null;
    target.mTvContractMoneyAfterChange = null;
    target.mTvContractMoneyJsj = null;
    target.mTvContractMoneySkj = null;
    target.mTvContractMoneyWsj = null;
    target.mTvContractMoneyYsj = null;
    target.mRvBill = null;
  }
}
