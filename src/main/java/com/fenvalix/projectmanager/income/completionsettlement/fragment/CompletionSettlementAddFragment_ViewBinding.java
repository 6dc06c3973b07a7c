/*
 * Looks up the views that the settlement add fragment uses, starting from its inflated root view,
 * and stores each one in a field of that fragment. The unbind method then sets those fields back
 * to null. All lookups happen in the constructor, so the fragment's view fields are filled only
 * after this object has been built against the root view. The only state is the single target
 * reference, and unbind nulls it first, which makes a second unbind call fail.
 */
package com.fenvalix.projectmanager.income.completionsettlement.fragment;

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

/**
 * 描述：竣工结算新增
 */
public class CompletionSettlementAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled and later cleared. It is null after unbind, which marks
   * this binding as spent.
   */
  private CompletionSettlementAddFragment target;

  /**
   * Must run on the UI thread. Each lookup finds a view by id under source and casts it to the
   * given class. In ButterKnife, a missing id or a view of another type throws
   * IllegalStateException, and the quoted field text is what that message names. A layout that
   * lacks any of these views therefore fails here, instead of leaving a null field.
   */
  @UiThread
  public CompletionSettlementAddFragment_ViewBinding(CompletionSettlementAddFragment target,
      View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // The title id comes from the io.rong.imkit R class rather than the app's own R. The inflated
    // layout must therefore hold a view with that library's id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'mTvProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvSignUser = Utils.findRequiredViewAsType(source, R.id.tv_sign_user, "field 'mTvSignUser'", TextView.class);
    target.mEtSettlementName = Utils.findRequiredViewAsType(source, R.id.et_settlement_name, "field 'mEtSettlementName'", EditText.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
    target.mRlContractName = Utils.findRequiredViewAsType(source, R.id.rl_contract_name, "field 'mRlContractName'", RelativeLayout.class);
    target.mTvContractMoney = Utils.findRequiredViewAsType(source, R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
    target.mTvPartyUnit = Utils.findRequiredViewAsType(source, R.id.tv_party_unit, "field 'mTvPartyUnit'", TextView.class);
    target.mTvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field 'mTvOtherMoney'", TextView.class);
    target.mTvDecalarUncolletMoney = Utils.findRequiredViewAsType(source, R.id.tv_decalar_uncollet_money, "field 'mTvDecalarUncolletMoney'", TextView.class);
    target.mTvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_money, "field 'mTvChangeMoney'", TextView.class);
    // This amount input and the three at the lines after it are bound as SecondEditText. Their
    // views in the layout must be of that widget type, or a subclass of it, for the cast to
    // succeed.
    target.mEtSettlementMoney = Utils.findRequiredViewAsType(source, R.id.et_settlement_money, "field 'mEtSettlementMoney'", SecondEditText.class);
    target.mTvSettlementMoneyCaptical = Utils.findRequiredViewAsType(source, R.id.tv_settlement_money_captical, "field 'mTvSettlementMoneyCaptical'", TextView.class);
    target.mEtOtherMoney = Utils.findRequiredViewAsType(source, R.id.et_other_money, "field 'mEtOtherMoney'", SecondEditText.class);
    target.mEtDeduction = Utils.findRequiredViewAsType(source, R.id.et_deduction, "field 'mEtDeduction'", SecondEditText.class);
    target.mEtFine = Utils.findRequiredViewAsType(source, R.id.et_fine, "field 'mEtFine'", SecondEditText.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);

    // The file list, its container and its show row are required like every other lookup here.
    // This class has no optional bindings, so a layout without any of these three views makes
    // construction throw.
    target.mRvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
    target.mLlFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
    target.mLlFileShow = Utils.findRequiredViewAsType(source, R.id.ll_file_show, "field 'mLlFileShow'", LinearLayout.class);

    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);

    // The previous-opinion group and the current-opinion group are each bound with their outer
    // layout, inner container and edit text. All six views must exist in the same layout.
    target.mLlLastOpinion = Utils.findRequiredViewAsType(source, R.id.ll_last_opinion, "field 'mLlLastOpinion'", LinearLayout.class);
    target.mLlLastOpinionShow = Utils.findRequiredViewAsType(source, R.id.ll_last_opinion_show, "field 'mLlLastOpinionShow'", LinearLayout.class);
    target.mEtLastOpinion = Utils.findRequiredViewAsType(source, R.id.et_last_opinion, "field 'mEtLastOpinion'", EditText.class);
    target.mLlOpinion = Utils.findRequiredViewAsType(source, R.id.ll_opinion, "field 'mLlOpinion'", LinearLayout.class);
    target.mLlOpinionShow = Utils.findRequiredViewAsType(source, R.id.ll_opinion_show, "field 'mLlOpinionShow'", LinearLayout.class);
    target.mEtOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'mEtOpinion'", EditText.class);
    target.mRvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
    target.mTvBillTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_total_money, "field 'mTvBillTotalMoney'", TextView.class);
    target.mTvBillTotalMoneyCaptical = Utils.findRequiredViewAsType(source, R.id.tv_bill_total_money_captical, "field 'mTvBillTotalMoneyCaptical'", TextView.class);
    target.mLlLookHelp = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
    target.mTvChoseApprove = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
    target.mLlChoseApprove = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
    target.mRvChoseApprove = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
    target.mLlChoseApproveRv = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve_rv, "field 'mLlChoseApproveRv'", LinearLayout.class);
    target.mLlChoseParent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
    // The submit button and the agree and disagree buttons are only stored in fields. No click
    // listeners are attached in this class, so any tap handling has to be set up by the fragment.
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
    // The target is copied to a local before this.target is set to null. The fields can still be
    // cleared through that copy after the guard has marked the binding as spent.
    CompletionSettlementAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the fragment from holding its views after unbind. Any field
    // added to the constructor needs a matching line in this list.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mTvProjectName = null;
    target.mLlProjectName = null;
    target.mTvSignUser = null;
    target.mEtSettlementName = null;
    target.mTvContractName = null;
    target.mRlContractName = null;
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
    target.mTvQuantities = null;
  }
}
