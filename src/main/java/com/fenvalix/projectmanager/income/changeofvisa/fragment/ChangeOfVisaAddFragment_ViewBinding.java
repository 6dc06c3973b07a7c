/*
 * Connects the views of ChangeOfVisaAddFragment's layout to the fragment's fields and later
 * releases them. The constructor looks up each id in the given root view and assigns the result to
 * the target fragment. unbind nulls those same fields and drops the target reference. That
 * reference is the only state the class keeps: it is non-null while bindings are live, so unbind
 * must follow construction and can run once per binding.
 */
package com.fenvalix.projectmanager.income.changeofvisa.fragment;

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

public class ChangeOfVisaAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; set to null by unbind to mark the bindings as cleared.
   */
  private ChangeOfVisaAddFragment target;

  /**
   * Must run on the main thread after the fragment's layout is inflated, since source is the root
   * view searched for every id below.
   */
  @UiThread
  public ChangeOfVisaAddFragment_ViewBinding(ChangeOfVisaAddFragment target, View source) {
    this.target = target;

    // Each lookup finds the id inside source and casts it to the given class. A missing view or a
    // wrong type fails at once with an exception whose message uses the quoted field description,
    // so a layout change that drops or retypes one of these views breaks here rather than later.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // tv_title is resolved through the R class imported at the top of this file, while the other
    // ids name the app's own R class in full.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlChangeCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_change_code, "field 'mLlChangeCode'", LinearLayout.class);
    target.mTvChangeCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_change_code, "field 'mTvChangeCode'", TextView.class);
    // findRequiredView is used without a type, so mLineChangeCode is held as a plain View.
    target.mLineChangeCode = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_change_code, "field 'mLineChangeCode'");
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvSignUser = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_user, "field 'mTvSignUser'", TextView.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
    target.mRlContractName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_contract_name, "field 'mRlContractName'", RelativeLayout.class);
    target.mEtChangeName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_change_name, "field 'mEtChangeName'", EditText.class);
    target.mEtChangeCause = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_change_cause, "field 'mEtChangeCause'", EditText.class);
    // The money input is bound as the custom SecondEditText, so the layout must declare that class
    // for this cast to succeed.
    target.mEtChangeMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_change_money, "field 'mEtChangeMoney'", SecondEditText.class);
    target.mTvChangeMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_change_money_captical, "field 'mTvChangeMoneyCaptical'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The last-opinion, opinion, help, approver-choice and agree/disagree groups are all required
    // lookups, so the layout must always contain them, whether or not they are shown.
    target.mLlLastOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_last_opinion, "field 'mLlLastOpinion'", LinearLayout.class);
    target.mLlLastOpinionShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_last_opinion_show, "field 'mLlLastOpinionShow'", LinearLayout.class);
    target.mEtLastOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_last_opinion, "field 'mEtLastOpinion'", EditText.class);
    target.mLlOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion, "field 'mLlOpinion'", LinearLayout.class);
    target.mLlOpinionShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion_show, "field 'mLlOpinionShow'", LinearLayout.class);
    target.mEtOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_opinion, "field 'mEtOpinion'", EditText.class);
    target.mLlLookHelp = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
    target.mTvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
    target.mLlChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
    target.mRvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
    target.mLlChoseApproveRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve_rv, "field 'mLlChoseApproveRv'", LinearLayout.class);
    target.mLlChoseParent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
    // The three buttons are bound as Button, so replacing any of them with another view class in
    // the layout makes the cast fail.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mBtnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'mBtnAgree'", Button.class);
    target.mBtnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
    target.mLlAgreeOrDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_agree_or_disagree, "field 'mLlAgreeOrDisagree'", LinearLayout.class);
    target.mIvHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'mIvHaveRead'", ImageView.class);
  }

  /**
   * CallSuper requires any override of unbind to call this version, so the fields below are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangeOfVisaAddFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding stops referring to the fragment even while
    // the fields are being reset.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree, so views
    // from a destroyed layout are not kept alive. The fragment must not touch these fields after
    // unbind until it is bound again.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlChangeCode = null;
    target.mTvChangeCode = null;
    target.mLineChangeCode = null;
    target.mTvProjectName = null;
    target.mLlProjectName = null;
    target.mTvSignUser = null;
    target.mTvContractName = null;
    target.mRlContractName = null;
    target.mEtChangeName = null;
    target.mEtChangeCause = null;
    target.mEtChangeMoney = null;
    target.mTvChangeMoneyCaptical = null;
    target.mTvDate = null;
    target.mEtRemark = null;
    target.mLlLastOpinion = null;
    target.mLlLastOpinionShow = null;
    target.mEtLastOpinion = null;
    target.mLlOpinion = null;
    target.mLlOpinionShow = null;
    target.mEtOpinion = null;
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
