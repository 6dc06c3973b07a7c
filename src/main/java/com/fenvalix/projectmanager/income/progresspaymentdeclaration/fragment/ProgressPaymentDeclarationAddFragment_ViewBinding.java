/*
 * Connects the fields of a ProgressPaymentDeclarationAddFragment to views in its inflated layout,
 * and later disconnects them. The constructor looks up each view by id in source, checks that it
 * has the field's type, and stores it on the fragment. Utils.findRequiredViewAsType throws if an
 * id is missing or the view has another type, and names the field in the error. unbind nulls every
 * field the constructor set and drops its own target reference, so calling it a second time throws
 * IllegalStateException. After unbind, any code that still reads these fragment fields gets null.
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

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class ProgressPaymentDeclarationAddFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment. Being null afterwards also marks the binding as
   * already cleared.
   */
  private ProgressPaymentDeclarationAddFragment target;

  /**
   * Marked for the UI thread because it reads the view hierarchy and writes view references into
   * the fragment.
   */
  @UiThread
  public ProgressPaymentDeclarationAddFragment_ViewBinding(
      ProgressPaymentDeclarationAddFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when the lookup or the type
    // check fails.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // This id comes from io.rong.imkit.R rather than the app's own R class, so the fragment's
    // layout must contain a view with that id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvSignUser = Utils.findRequiredViewAsType(source, R.id.tv_sign_user, "field 'mTvSignUser'", TextView.class);
    target.mEtDeclarationName = Utils.findRequiredViewAsType(source, R.id.et_declaration_name, "field 'mEtDeclarationName'", EditText.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
    target.mRlContractName = Utils.findRequiredViewAsType(source, R.id.rl_contract_name, "field 'mRlContractName'", RelativeLayout.class);
    target.mTvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
    target.mTvPartyUnit = Utils.findRequiredViewAsType(source, R.id.tv_party_unit, "field 'mTvPartyUnit'", TextView.class);
    target.mTvColletType = Utils.findRequiredViewAsType(source, R.id.tv_collet_type, "field 'mTvColletType'", TextView.class);
    target.mRlColletType = Utils.findRequiredViewAsType(source, R.id.rl_collet_type, "field 'mRlColletType'", RelativeLayout.class);
    // The three money inputs must be SecondEditText, or a subclass of it, in the layout; a plain
    // EditText under these ids fails the type check.
    target.mEtReplyMoney = Utils.findRequiredViewAsType(source, R.id.et_reply_money, "field 'mEtReplyMoney'", SecondEditText.class);
    target.mTvReplyMoneyCaptical = Utils.findRequiredViewAsType(source, R.id.tv_reply_money_captical, "field 'mTvReplyMoneyCaptical'", TextView.class);
    target.mEtDeduction = Utils.findRequiredViewAsType(source, R.id.et_deduction, "field 'mEtDeduction'", SecondEditText.class);
    target.mEtFine = Utils.findRequiredViewAsType(source, R.id.et_fine, "field 'mEtFine'", SecondEditText.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // Only the RecyclerView references are found here; this binding sets no adapter or layout
    // manager on them.
    target.mRvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
    target.mRvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
    target.mLlFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
    target.mLlFileShow = Utils.findRequiredViewAsType(source, R.id.ll_file_show, "field 'mLlFileShow'", LinearLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mLlLastOpinion = Utils.findRequiredViewAsType(source, R.id.ll_last_opinion, "field 'mLlLastOpinion'", LinearLayout.class);
    target.mLlLastOpinionShow = Utils.findRequiredViewAsType(source, R.id.ll_last_opinion_show, "field 'mLlLastOpinionShow'", LinearLayout.class);
    target.mEtLastOpinion = Utils.findRequiredViewAsType(source, R.id.et_last_opinion, "field 'mEtLastOpinion'", EditText.class);
    target.mLlOpinion = Utils.findRequiredViewAsType(source, R.id.ll_opinion, "field 'mLlOpinion'", LinearLayout.class);
    target.mLlOpinionShow = Utils.findRequiredViewAsType(source, R.id.ll_opinion_show, "field 'mLlOpinionShow'", LinearLayout.class);
    target.mEtOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'mEtOpinion'", EditText.class);
    // Bill lines view, stored alongside the two text views for the bill total that follow.
    target.mRvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
    target.mTvBillTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_total_money, "field 'mTvBillTotalMoney'", TextView.class);
    target.mTvBillTotalMoneyCaptical = Utils.findRequiredViewAsType(source, R.id.tv_bill_total_money_captical, "field 'mTvBillTotalMoneyCaptical'", TextView.class);
    target.mLlLookHelp = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
    target.mTvChoseApprove = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
    target.mLlChoseApprove = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
    target.mRvChoseApprove = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
    target.mLlChoseApproveRv = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve_rv, "field 'mLlChoseApproveRv'", LinearLayout.class);
    target.mLlChoseParent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
    // The buttons are bound as references only; no click listeners are attached by this class.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mBtnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    target.mBtnDisagree = Utils.findRequiredViewAsType(source, R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
    target.mLlAgreeOrDisagree = Utils.findRequiredViewAsType(source, R.id.ll_agree_or_disagree, "field 'mLlAgreeOrDisagree'", LinearLayout.class);
    target.mIvHaveRead = Utils.findRequiredViewAsType(source, R.id.iv_have_read, "field 'mIvHaveRead'", ImageView.class);
    target.mTvQuantities = Utils.findRequiredViewAsType(source, R.id.tv_quantities, "field 'mTvQuantities'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the fragment into a local variable so the field can be cleared first while the
    // nulling below still has the fragment to write to.
    ProgressPaymentDeclarationAddFragment target = this.target;
    // A binding can be cleared only once; a repeated unbind fails here before touching the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the fragment no longer keeps the old view hierarchy reachable
    // through these references.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mTvProjectName = null;
    target.mLlProjectName = null;
    target.mTvSignUser = null;
    target.mEtDeclarationName = null;
    target.mTvContractName = null;
    target.mRlContractName = null;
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
    target.mRvFiles = null;
    target.mLlFile = null;
    target.mLlFileShow = null;
    target.mEtRemark = null;
    target.mLlLastOpinion = null;
    target.mLlLastOpinionShow = null;
    target.mEtLastOpinion = null;
    target.mLlOpinion = null;
    target.mLlOpinionShow = null;
    target.mEtOpinion = null;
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
    target.mIvHaveRead = null;
    // This list must match the constructor's assignments. A field bound above but left out here
    // would keep pointing at the old view after unbind.
    target.mTvQuantities = null;
  }
}
