/*
 * Connects the views under one inflated root to fields of a ContractRecivablesDetailFragment, then
 * clears them on unbind. The constructor writes each looked-up view directly into the fragment's
 * fields. unbind nulls the same set and drops the stored fragment reference; that reference is the
 * only state, and once it is gone a second unbind throws. The bound set overlaps the
 * ContractRecivablesAddFragment binding, but it adds a title project name, a title contract code
 * and a BarChart. It leaves out mTvRight, mIvIconSet, the opinion and last-opinion views, and
 * mIvHaveRead.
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

import com.github.mikephil.charting.charts.BarChart;
import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Implementing Unbinder lets this binding be released through that interface alone.
 */
public class ContractRecivablesDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and the only guard unbind checks.
     */
    private ContractRecivablesDetailFragment target;

    /**
     * Main thread only, as UiThread marks. Any id missing under source, or holding a view of
     * another class, throws with the quoted field name in the message. The fields bound before the
     * failing one stay set.
     */
    @UiThread
    public ContractRecivablesDetailFragment_ViewBinding(ContractRecivablesDetailFragment target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // tv_title is read from the imported io.rong.imkit R class. Every other id uses the app's
        // fully qualified R class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTitleProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_project_name, "field 'mTvTitleProjectName'", TextView.class);
        target.mTvTitleContractCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_contract_code, "field 'mTvTitleContractCode'", TextView.class);
        // The class check requires the charting library's BarChart at this id. This binding only
        // finds the chart and sets no data, axes or styling on it.
        target.mChart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart, "field 'mChart'", BarChart.class);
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
        target.mLlDecalarUncollectedMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_decalar_uncollected_money, "field 'mLlDecalarUncollectedMoney'", LinearLayout.class);
        target.mTvDecalarUncollectedMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_decalar_uncollected_money, "field 'mTvDecalarUncollectedMoney'", TextView.class);
        target.mTvDecalarUncollectedMoneyShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_decalar_uncollected_money_show, "field 'mTvDecalarUncollectedMoneyShow'", TextView.class);
        // findRequiredView returns a plain View with no class check, so the divider may be any
        // view type.
        target.mLineDecalarUncollectedMoney = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_decalar_uncollected_money, "field 'mLineDecalarUncollectedMoney'");
        // The layout must declare the project's SecondEditText here. A plain EditText would fail
        // the class check.
        target.mEtCollectMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_collect_money, "field 'mEtCollectMoney'", SecondEditText.class);
        target.mTvCollectMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_collect_money_captical, "field 'mTvCollectMoneyCaptical'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mRvAttachment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'mEtRemark'", EditText.class);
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
        // The file views are bound last here, unlike in the ContractRecivablesAddFragment binding.
        // Each lookup stands alone, so the order only decides which fields are already set if an
        // earlier lookup throws.
        target.mRvFiles = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
        target.mLlFile = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
        target.mLlFileShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file_show, "field 'mLlFileShow'", LinearLayout.class);
    }

    /**
     * Releases the fragment's references to every bound view so they can be collected while the
     * fragment lives on. CallSuper obliges an overriding subclass to call this.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is held in a local and this.target is nulled first. A repeated unbind then
        // hits the null check and throws, while the local still reaches the fragment for the
        // resets below.
        ContractRecivablesDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the constructor field for field. A field bound there but not reset here would
        // keep its view referenced after unbind.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvTitleProjectName = null;
        target.mTvTitleContractCode = null;
        target.mChart = null;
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
        target.mLlDecalarUncollectedMoney = null;
        target.mTvDecalarUncollectedMoney = null;
        target.mTvDecalarUncollectedMoneyShow = null;
        target.mLineDecalarUncollectedMoney = null;
        target.mEtCollectMoney = null;
        target.mTvCollectMoneyCaptical = null;
        target.mTvDate = null;
        target.mRvAttachment = null;
        target.mEtRemark = null;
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
        // From here every bound field is null until a new binding is built on a fresh root.
        target.mLlFileShow = null;
    }
}
