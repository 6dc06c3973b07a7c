/*
 * Connects ProgressPaymentDeclarationDetailFragment to its layout by looking up each view by id in
 * the given root and storing it in the matching field of the fragment. unbind then clears all of
 * those fields. The fields cover a header with title texts, a bar chart, project and contract
 * details, editable money fields, attachment, bill, approver and file lists, and submit, agree and
 * disagree buttons. Any field added here has to be looked up in the constructor and also cleared
 * in unbind. The layout must contain a view of the stated type for every id.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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

public class ProgressPaymentDeclarationDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ProgressPaymentDeclarationDetailFragment target;

  /**
   * Marked for the UI thread, since it reads views from the hierarchy. Every lookup must succeed,
   * or construction stops with an IllegalStateException naming the field.
   */
  @UiThread
  public ProgressPaymentDeclarationDetailFragment_ViewBinding(
      ProgressPaymentDeclarationDetailFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTitleProjectName = Utils.findRequiredViewAsType(source, R.id.tv_title_project_name, "field 'mTvTitleProjectName'", TextView.class);
    target.mTvTitleContractCode = Utils.findRequiredViewAsType(source, R.id.tv_title_contract_code, "field 'mTvTitleContractCode'", TextView.class);
    target.mTvTitleDecalarDetails = Utils.findRequiredViewAsType(source, R.id.tv_title_decalar_details, "field 'mTvTitleDecalarDetails'", TextView.class);
    // The chart field is typed as the MPAndroidChart BarChart, so the layout's chart view must be
    // that class or a subclass of it.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", BarChart.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvSignUser = Utils.findRequiredViewAsType(source, R.id.tv_sign_user, "field 'mTvSignUser'", TextView.class);
    target.mTvDeclarationName = Utils.findRequiredViewAsType(source, R.id.tv_declaration_name, "field 'mTvDeclarationName'", TextView.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
    target.mRlContractType = Utils.findRequiredViewAsType(source, R.id.rl_contract_type, "field 'mRlContractType'", RelativeLayout.class);
    target.mTvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
    target.mTvPartyUnit = Utils.findRequiredViewAsType(source, R.id.tv_party_unit, "field 'mTvPartyUnit'", TextView.class);
    target.mTvColletType = Utils.findRequiredViewAsType(source, R.id.tv_collet_type, "field 'mTvColletType'", TextView.class);
    target.mRlColletType = Utils.findRequiredViewAsType(source, R.id.rl_collet_type, "field 'mRlColletType'", RelativeLayout.class);
    // The reply money, deduction and fine inputs are bound as the project's SecondEditText type,
    // while the remark below is a plain EditText. Changing the view type in the layout without
    // changing these lines makes binding fail.
    target.mEtReplyMoney = Utils.findRequiredViewAsType(source, R.id.et_reply_money, "field 'mEtReplyMoney'", SecondEditText.class);
    target.mTvReplyMoneyCaptical = Utils.findRequiredViewAsType(source, R.id.tv_reply_money_captical, "field 'mTvReplyMoneyCaptical'", TextView.class);
    target.mEtDeduction = Utils.findRequiredViewAsType(source, R.id.et_deduction, "field 'mEtDeduction'", SecondEditText.class);
    target.mEtFine = Utils.findRequiredViewAsType(source, R.id.et_fine, "field 'mEtFine'", SecondEditText.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // This is one of four RecyclerViews bound here, alongside the bill, approver and file lists.
    // Only the views are bound; layout managers and adapters are not set in this class.
    target.mRvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mRvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
    target.mTvBillTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_total_money, "field 'mTvBillTotalMoney'", TextView.class);
    target.mTvBillTotalMoneyCaptical = Utils.findRequiredViewAsType(source, R.id.tv_bill_total_money_captical, "field 'mTvBillTotalMoneyCaptical'", TextView.class);
    target.mLlLookHelp = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
    target.mTvChoseApprove = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
    target.mLlChoseApprove = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
    target.mRvChoseApprove = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
    target.mLlChoseApproveRv = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve_rv, "field 'mLlChoseApproveRv'", LinearLayout.class);
    target.mLlChoseParent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
    // The buttons are only bound here, and no click listeners are attached in this class.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mBtnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    target.mBtnDisagree = Utils.findRequiredViewAsType(source, R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
    target.mLlAgreeOrDisagree = Utils.findRequiredViewAsType(source, R.id.ll_agree_or_disagree, "field 'mLlAgreeOrDisagree'", LinearLayout.class);
    target.mRvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
    target.mLlFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
    target.mLlFileShow = Utils.findRequiredViewAsType(source, R.id.ll_file_show, "field 'mLlFileShow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressPaymentDeclarationDetailFragment target = this.target;
    // Reading target into a local and setting the field to null before clearing makes a second
    // call fail here, rather than clear a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is set back to null. This lets the views be collected once
    // the fragment's view is destroyed while the fragment object itself lives on.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvTitleProjectName = null;
    target.mTvTitleContractCode = null;
    target.mTvTitleDecalarDetails = null;
    target.mChart = null;
    target.mTvProjectName = null;
    target.mLlProjectName = null;
    target.mTvSignUser = null;
    target.mTvDeclarationName = null;
    target.mTvContractName = null;
    target.mRlContractType = null;
    target.mTvContractMoney = null;
    target.mTvPartyUnit = null;
    target.mTvColletType = null;
    target.mRlColletType = null;
    target.mEtReplyMoney = null;
    target.mTvReplyMoneyCaptical = null;
    target.mEtDeduction = null;
    target.mEtFine = null;
    target.mTvDate = null;
    target.mRvAttachment = null;
    target.mEtRemark = null;
    target.mRvBill = null;
    target.mTvBillTotalMoney = null;
    target.mTvBillTotalMoneyCaptical = null;
    target.mLlLookHelp = null;
    target.mTvChoseApprove = null;
    target.mLlChoseApprove = null;
    target.mRvChoseApprove = null;
    target.mLlChoseApproveRv = null;
    target.mLlChoseParent = null;
    target.mBtnSubmit = null;
    target.mBtnAgree = null;
    target.mBtnDisagree = null;
    target.mLlAgreeOrDisagree = null;
    target.mRvFiles = null;
    target.mLlFile = null;
    target.mLlFileShow = null;
  }
}
