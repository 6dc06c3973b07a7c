/*
 * Connects the views under one inflated root to fields of a ContractRecivablesAddFragment, and
 * later disconnects them. The constructor looks up each view by id under the given root and writes
 * it straight into the fragment's fields, so those fields cannot be private. unbind then writes
 * null back into the same fields. The only state is the stored fragment reference, and it is what
 * limits unbind to one run: a second call finds it null and throws. Build this object after the
 * layout exists, and call unbind before the views are discarded.
 */
package com.fenvalix.projectmanager.income.contractreceivables.fragment;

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

/**
 * Implementing Unbinder lets this binding be held and released through that interface alone,
 * without naming this concrete class.
 */
public class ContractRecivablesAddFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is non-null from construction until the first unbind, and it is the
     * value unbind checks to refuse a second call.
     */
    private ContractRecivablesAddFragment target;

    /**
     * Must run on the main thread, as UiThread marks, because it reads the view tree under source.
     * Each lookup throws if its id is absent under source or the view found is of another class. A
     * layout lacking any one id therefore stops binding partway, with the fields before it already
     * set.
     */
    @UiThread
    public ContractRecivablesAddFragment_ViewBinding(ContractRecivablesAddFragment target, View source) {
        // Stored before any lookup, so the reference is already in place if a later lookup throws.
        this.target = target;

        // The quoted text only names the field in the error message when the lookup fails. It
        // plays no part in choosing the view.
        target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // tv_title is the one id here read from the imported io.rong.imkit R class. Every other id
        // is written with the app's own fully qualified R class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
        target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        target.mLlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
        target.mTvSignUser = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_user, "field 'mTvSignUser'", TextView.class);
        target.mTvContractName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
        target.mRlContractName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_contract_name, "field 'mRlContractName'", RelativeLayout.class);
        target.mTvCollectType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_collect_type, "field 'mTvCollectType'", TextView.class);
        target.mRlCollectType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_collect_type, "field 'mRlCollectType'", RelativeLayout.class);
        target.mTvCollectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_collect_name, "field 'mTvCollectName'", TextView.class);
        target.mRlCollectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_collect_name, "field 'mRlCollectName'", RelativeLayout.class);
        target.mTvContractMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_money, "field 'mTvContractMoney'", TextView.class);
        target.mTvPartyUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_party_unit, "field 'mTvPartyUnit'", TextView.class);
        target.mTvDecalarMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_decalar_money, "field 'mTvDecalarMoney'", TextView.class);
        target.mTvDecalarMoneyShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_decalar_money_show, "field 'mTvDecalarMoneyShow'", TextView.class);
        target.mTvDecalarUncollectedMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_decalar_uncollected_money, "field 'mTvDecalarUncollectedMoney'", TextView.class);
        target.mTvDecalarUncollectedMoneyShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_decalar_uncollected_money_show, "field 'mTvDecalarUncollectedMoneyShow'", TextView.class);
        target.mLlDecalarUncollectedMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_decalar_uncollected_money, "field 'mLlDecalarUncollectedMoney'", LinearLayout.class);
        // Bound with findRequiredView, which returns a plain View and does no class check, so any
        // view type at this id is accepted.
        target.mLineDecalarUncollectedMoney = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_decalar_uncollected_money, "field 'mLineDecalarUncollectedMoney'");
        // The class check requires the layout to declare the project's SecondEditText at this id.
        // A plain EditText there would make binding throw.
        target.mEtCollectMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_collect_money, "field 'mEtCollectMoney'", SecondEditText.class);
        target.mTvCollectMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_collect_money_captical, "field 'mTvCollectMoneyCaptical'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'mTvDate'", TextView.class);
        // The RecyclerViews for attachments, files and approvers are only located here. This class
        // sets no adapter or layout manager on them.
        target.mRvAttachment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
        target.mRvFiles = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
        target.mLlFile = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
        target.mLlFileShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file_show, "field 'mLlFileShow'", LinearLayout.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'mEtRemark'", EditText.class);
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
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        target.mBtnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'mBtnAgree'", Button.class);
        target.mBtnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
        target.mLlAgreeOrDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_agree_or_disagree, "field 'mLlAgreeOrDisagree'", LinearLayout.class);
        target.mIvHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'mIvHaveRead'", ImageView.class);
    }

    /**
     * Drops the fragment's references to every view bound above, so those views can be collected
     * while the fragment object itself lives on. CallSuper requires any subclass that overrides
     * this to call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and this.target is cleared before the resets. A second
        // unbind then throws instead of running again, and the local keeps the fragment reachable
        // for the assignments below.
        ContractRecivablesAddFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Resets the same fields the constructor set, one for one. A field added to the
        // constructor needs a matching line here, or its view stays referenced after unbind.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mIvIconSet = null;
        target.mTvProjectName = null;
        target.mLlProjectName = null;
        target.mTvSignUser = null;
        target.mTvContractName = null;
        target.mRlContractName = null;
        target.mTvCollectType = null;
        target.mRlCollectType = null;
        target.mTvCollectName = null;
        target.mRlCollectName = null;
        target.mTvContractMoney = null;
        target.mTvPartyUnit = null;
        target.mTvDecalarMoney = null;
        target.mTvDecalarMoneyShow = null;
        target.mTvDecalarUncollectedMoney = null;
        target.mTvDecalarUncollectedMoneyShow = null;
        target.mLlDecalarUncollectedMoney = null;
        target.mLineDecalarUncollectedMoney = null;
        target.mEtCollectMoney = null;
        target.mTvCollectMoneyCaptical = null;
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
        // After this every bound field is null, so the fragment must not use any of them until a
        // new binding is built.
        target.mIvHaveRead = null;
    }
}
