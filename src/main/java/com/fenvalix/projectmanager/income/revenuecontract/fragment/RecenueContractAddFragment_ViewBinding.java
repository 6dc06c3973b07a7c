/*
 * Wires fifty-five views from an inflated layout into fields of a RecenueContractAddFragment and
 * later releases them, following the ButterKnife Unbinder contract. The constructor resolves every
 * id against the source view and assigns the typed result directly to the fragment's field. unbind
 * nulls this binder's target reference and then nulls the same fifty-five fields in the same
 * order. Construction has to succeed before unbind, and unbind may run only once, since a null
 * target marks the binding as already cleared. The direct field assignments compile only while
 * those fields stay visible from this package.
 */
package com.fenvalix.projectmanager.income.revenuecontract.fragment;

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

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class RecenueContractAddFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. It is set in the constructor and cleared by the first unbind call, which is
   * how a repeated unbind is detected.
   */
  private RecenueContractAddFragment target;

  /**
   * Must be called on the main thread with the fragment's inflated root as source. Lookups run top
   * to bottom, and the first missing or mistyped id throws, so a failure near the end still leaves
   * the earlier fields assigned on the fragment.
   */
  @UiThread
  public RecenueContractAddFragment_ViewBinding(RecenueContractAddFragment target, View source) {
    this.target = target;

    // iv_back, tv_title, tv_right and iv_icon_set are also required by
    // BillAddHTSRFragment_ViewBinding. If both layouts include the same header, renaming one of
    // these ids breaks both bindings.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    // Several entries come as a TextView plus its surrounding LinearLayout or RelativeLayout:
    // here, and for contract type, start time, end time, pay way and collet way. Both ids of each
    // pair must be present, and each view must be the class given or a subclass of it.
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvSignUser = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_user, "field 'mTvSignUser'", TextView.class);
    target.mEtContractName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_contract_name, "field 'mEtContractName'", EditText.class);
    target.mTvContractType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_type, "field 'mTvContractType'", TextView.class);
    target.mRlContractType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_contract_type, "field 'mRlContractType'", RelativeLayout.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mRlStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mRlEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
    // The contract money, other money, advance receive and deposit inputs must be SecondEditText
    // views. Each of the first two is followed by a separate TextView bound under a _captical id.
    target.mEtContractMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_contract_money, "field 'mEtContractMoney'", SecondEditText.class);
    target.mTvContractMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_money_captical, "field 'mTvContractMoneyCaptical'", TextView.class);
    target.mEtOtherMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_other_money, "field 'mEtOtherMoney'", SecondEditText.class);
    target.mTvOtherMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_other_money_captical, "field 'mTvOtherMoneyCaptical'", TextView.class);
    target.mEtPartyUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_party_unit, "field 'mEtPartyUnit'", EditText.class);
    target.mTvPayWay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mRlPayWay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_pay_way, "field 'mRlPayWay'", RelativeLayout.class);
    target.mTvColletWay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_collet_way, "field 'mTvColletWay'", TextView.class);
    target.mRlColletWay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_collet_way, "field 'mRlColletWay'", RelativeLayout.class);
    target.mEtAdvanceReceive = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_advance_receive, "field 'mEtAdvanceReceive'", SecondEditText.class);
    target.mEtDeposit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_deposit, "field 'mEtDeposit'", SecondEditText.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'mTvDate'", TextView.class);
    // Four RecyclerViews are bound in all: rv_attachment, rv_files, rv_bill and rv_chose_approve.
    // This class attaches no adapter or layout manager, so they show nothing until the fragment
    // configures them.
    target.mRvAttachment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
    target.mRvFiles = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
    target.mLlFile = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
    target.mLlFileShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file_show, "field 'mLlFileShow'", LinearLayout.class);
    target.mEtCollectionTerms = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_collection_terms, "field 'mEtCollectionTerms'", EditText.class);
    target.mEtMainCaluse = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_main_caluse, "field 'mEtMainCaluse'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // Each opinion section, the last opinion and the current opinion, is bound as an outer
    // LinearLayout, an inner _show LinearLayout and an EditText. A view hidden with GONE is still
    // found by the lookup, but leaving any of these six ids out of the layout makes construction
    // throw.
    target.mLlLastOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_last_opinion, "field 'mLlLastOpinion'", LinearLayout.class);
    target.mLlLastOpinionShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_last_opinion_show, "field 'mLlLastOpinionShow'", LinearLayout.class);
    target.mEtLastOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_last_opinion, "field 'mEtLastOpinion'", EditText.class);
    target.mLlOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion, "field 'mLlOpinion'", LinearLayout.class);
    target.mLlOpinionShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion_show, "field 'mLlOpinionShow'", LinearLayout.class);
    target.mEtOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_opinion, "field 'mEtOpinion'", EditText.class);
    // The bill block is ll_add_bill, rv_bill, the two total-money TextViews and tv_bill_delete.
    // All five must exist, even when the list has no rows.
    target.mLlAddBill = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_add_bill, "field 'mLlAddBill'", LinearLayout.class);
    target.mRvBill = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
    target.mTvBillTotalMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bill_total_money, "field 'mTvBillTotalMoney'", TextView.class);
    target.mTvBillTotalMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bill_total_money_captical, "field 'mTvBillTotalMoneyCaptical'", TextView.class);
    target.mTvBillDelete = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bill_delete, "field 'mTvBillDelete'", TextView.class);
    target.mLlLookHelp = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
    // Approver selection needs six views: a TextView, its LinearLayout, a RecyclerView with its
    // own LinearLayout wrapper, and the parent container ll_chose_parent. None of them is
    // optional.
    target.mTvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
    target.mLlChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
    target.mRvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
    target.mLlChoseApproveRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve_rv, "field 'mLlChoseApproveRv'", LinearLayout.class);
    target.mLlChoseParent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
    // The submit, agree and disagree buttons and the ll_agree_or_disagree container are all
    // required together. The layout must declare every one of them, whichever the fragment later
    // shows.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mBtnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    target.mBtnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
    target.mLlAgreeOrDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_agree_or_disagree, "field 'mLlAgreeOrDisagree'", LinearLayout.class);
    // This is the last lookup. If only iv_have_read were missing, the other fifty-four fields
    // would already be assigned when the exception propagates.
    target.mIvHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'mIvHaveRead'", ImageView.class);
  }

  /**
   * Subclasses must call super when overriding. The local copy is taken and this.target cleared
   * before any field is touched, so a second call sees null and throws IllegalStateException
   * instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecenueContractAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all fifty-five fields leaves the fragment holding no reference into the old
    // hierarchy. Fragment code running after this must expect null here, and a field added to the
    // constructor needs a matching line in this block.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mTvProjectName = null;
    target.mLlProjectName = null;
    target.mTvSignUser = null;
    target.mEtContractName = null;
    target.mTvContractType = null;
    target.mRlContractType = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mTvEndTime = null;
    target.mRlEndTime = null;
    target.mEtContractMoney = null;
    target.mTvContractMoneyCaptical = null;
    target.mEtOtherMoney = null;
    target.mTvOtherMoneyCaptical = null;
    target.mEtPartyUnit = null;
    target.mTvPayWay = null;
    target.mRlPayWay = null;
    target.mTvColletWay = null;
    target.mRlColletWay = null;
    target.mEtAdvanceReceive = null;
    target.mEtDeposit = null;
    target.mTvDate = null;
    target.mRvAttachment = null;
    target.mRvFiles = null;
    target.mLlFile = null;
    target.mLlFileShow = null;
    target.mEtCollectionTerms = null;
    target.mEtMainCaluse = null;
    target.mEtRemark = null;
    target.mLlLastOpinion = null;
    target.mLlLastOpinionShow = null;
    target.mEtLastOpinion = null;
    target.mLlOpinion = null;
    target.mLlOpinionShow = null;
    target.mEtOpinion = null;
    target.mLlAddBill = null;
    target.mRvBill = null;
    target.mTvBillTotalMoney = null;
    target.mTvBillTotalMoneyCaptical = null;
    target.mTvBillDelete = null;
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
  }
}
