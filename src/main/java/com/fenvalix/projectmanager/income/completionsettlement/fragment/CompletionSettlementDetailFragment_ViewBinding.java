/*
 * Looks up the views of the settlement detail fragment, including a bar chart and read-only amount
 * fields, and stores them in that fragment's fields; unbind clears them again. The constructor
 * performs every lookup at once, and any missing or wrongly typed view stops construction with an
 * IllegalStateException. The fragment can use its views only between construction and unbind.
 * Unbind nulls the one target reference before clearing the fields, so a repeated call is
 * rejected.
 */
package com.fenvalix.projectmanager.income.completionsettlement.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

/**
 * 描述：竣工结算详情页
 */
public class CompletionSettlementDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private CompletionSettlementDetailFragment target;

  /**
   * Must be called on the UI thread, with source being the root view that holds every id below.
   */
  @UiThread
  public CompletionSettlementDetailFragment_ViewBinding(CompletionSettlementDetailFragment target,
      View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // This id is resolved from the io.rong.imkit R class rather than the app's own R, like the
    // title in the other settlement screens.
    target.mTvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleProjectName = Utils.findRequiredViewAsType(source, R.id.tv_title_project_name, "field 'mTvTitleProjectName'", TextView.class);
    target.mTvTitleContractCode = Utils.findRequiredViewAsType(source, R.id.tv_title_contract_code, "field 'mTvTitleContractCode'", TextView.class);
    target.mTvTitleCompletionsettlementDetails = Utils.findRequiredViewAsType(source, R.id.tv_title_completionsettlement_details, "field 'mTvTitleCompletionsettlementDetails'", TextView.class);
    // The chart view must be an MPAndroidChart BarChart. A different chart type under this id
    // fails the cast in the lookup.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'mTvProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvSignUser = Utils.findRequiredViewAsType(source, R.id.tv_sign_user, "field 'mTvSignUser'", TextView.class);
    target.mTvSettlementName = Utils.findRequiredViewAsType(source, R.id.tv_settlement_name, "field 'mTvSettlementName'", TextView.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
    target.mRlContractType = Utils.findRequiredViewAsType(source, R.id.rl_contract_type, "field 'mRlContractType'", RelativeLayout.class);
    target.mTvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
    target.mTvPartyUnit = Utils.findRequiredViewAsType(source, R.id.tv_party_unit, "field 'mTvPartyUnit'", TextView.class);
    target.mTvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field 'mTvOtherMoney'", TextView.class);
    target.mTvDecalarUncolletMoney = Utils.findRequiredViewAsType(source, R.id.tv_decalar_uncollet_money, "field 'mTvDecalarUncolletMoney'", TextView.class);
    target.mTvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_money, "field 'mTvChangeMoney'", TextView.class);
    // The settlement, other, deduction and fine amounts are bound as SecondEditText on this detail
    // screen too. The layout must use that widget for these four ids.
    target.mEtSettlementMoney = Utils.findRequiredViewAsType(source, R.id.et_settlement_money, "field 'mEtSettlementMoney'", SecondEditText.class);
    target.mTvSettlementMoneyCaptical = Utils.findRequiredViewAsType(source, R.id.tv_settlement_money_captical, "field 'mTvSettlementMoneyCaptical'", TextView.class);
    target.mEtOtherMoney = Utils.findRequiredViewAsType(source, R.id.et_other_money, "field 'mEtOtherMoney'", SecondEditText.class);
    target.mEtDeduction = Utils.findRequiredViewAsType(source, R.id.et_deduction, "field 'mEtDeduction'", SecondEditText.class);
    target.mEtFine = Utils.findRequiredViewAsType(source, R.id.et_fine, "field 'mEtFine'", SecondEditText.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The bill list and its two total labels are bound next to each other. Like the attachment and
    // file lists, these RecyclerViews get no adapter or layout manager here.
    target.mRvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
    target.mTvBillTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_total_money, "field 'mTvBillTotalMoney'", TextView.class);
    target.mTvBillTotalMoneyCaptical = Utils.findRequiredViewAsType(source, R.id.tv_bill_total_money_captical, "field 'mTvBillTotalMoneyCaptical'", TextView.class);
    target.mRvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
    target.mLlFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
    target.mLlFileShow = Utils.findRequiredViewAsType(source, R.id.ll_file_show, "field 'mLlFileShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so that the fields can still be cleared after this.target
    // has been nulled.
    CompletionSettlementDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its view references after unbind. Each field set
    // in the constructor needs a line here, or the fragment keeps holding that view.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvTitleProjectName = null;
    target.mTvTitleContractCode = null;
    target.mTvTitleCompletionsettlementDetails = null;
    target.mChart = null;
    target.mTvProjectName = null;
    target.mLlProjectName = null;
    target.mTvSignUser = null;
    target.mTvSettlementName = null;
    target.mTvContractName = null;
    target.mRlContractType = null;
    target.mTvContractMoney = null;
    target.mTvPartyUnit = null;
    target.mTvOtherMoney = null;
    target.mTvDecalarUncolletMoney = null;
    target.mTvChangeMoney = null;
    target.mEtSettlementMoney = null;
    target.mTvSettlementMoneyCaptical = null;
    target.mEtOtherMoney = null;
    target.mEtDeduction = null;
    target.mEtFine = null;
    target.mTvDate = null;
    target.mRvAttachment = null;
    target.mEtRemark = null;
    target.mRvBill = null;
    target.mTvBillTotalMoney = null;
    target.mTvBillTotalMoneyCaptical = null;
    target.mRvFiles = null;
    target.mLlFile = null;
    target.mLlFileShow = null;
  }
}
