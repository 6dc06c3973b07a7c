/*
 * Attaches the views of an inflated layout to the fields of a RecenueContractDetailFragment, and
 * later detaches them, following the ButterKnife Unbinder contract. The constructor looks up each
 * view by resource id under source, checks its class and stores it in the matching fragment field.
 * The binding holds the fragment until unbind runs. unbind clears that reference and then sets
 * each bound field back to null. Construction must come before unbind, and unbind succeeds only
 * once per binding.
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

import com.github.mikephil.charting.charts.BarChart;
import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Because the class implements Unbinder, a holder can release the views through that interface
 * without knowing the concrete binding type.
 */
public class RecenueContractDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; its null state is how unbind detects
     * a repeated call.
     */
    private RecenueContractDetailFragment target;

    /**
     * Marked for the main thread because it reads views from the hierarchy and stores them, and
     * Android views belong to the UI thread.
     */
    @UiThread
    public RecenueContractDetailFragment_ViewBinding(RecenueContractDetailFragment target, View source) {
        // Stored before any lookup so unbind reaches the same fragment later; if a lookup below
        // throws, fields already assigned stay set on the target.
        this.target = target;

        // Each findRequiredViewAsType call searches source for the id and throws
        // IllegalStateException, quoting the field description string, when the view is absent or
        // not of the requested class. A layout missing any of these ids therefore fails here
        // instead of leaving a null field.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Ids written with the full package path come from the app's own R class. Short R.id
        // references (iv_back, tv_title, tv_project_name, tv_start_time, et_remark, btn_submit)
        // resolve against the imported io.rong.imkit.R, so moving one of those ids to another
        // class means changing its reference here.
        target.mTvTitleProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_project_name, "field 'mTvTitleProjectName'", TextView.class);
        target.mTvTitleContractCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_contract_code, "field 'mTvTitleContractCode'", TextView.class);
        target.mTvTitleContractForms = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_contract_forms, "field 'mTvTitleContractForms'", TextView.class);
        target.mTvTitleContractDetails = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title_contract_details, "field 'mTvTitleContractDetails'", TextView.class);
        // Typed as the MPAndroidChart BarChart, so the layout element with this id must be that
        // class or a subclass.
        target.mChart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart, "field 'mChart'", BarChart.class);
        target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
        target.mLlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
        target.mTvSignUser = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_user, "field 'mTvSignUser'", TextView.class);
        target.mTvContractName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
        target.mTvContractType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_type, "field 'mTvContractType'", TextView.class);
        target.mRlContractType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_contract_type, "field 'mRlContractType'", RelativeLayout.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mRlStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mRlEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
        // Requesting SecondEditText means a plain EditText at this id fails the type check.
        // et_other_money, et_advance_receive and et_deposit carry the same requirement, while
        // et_collection_terms, et_main_caluse and et_remark accept any EditText.
        target.mEtContractMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_contract_money, "field 'mEtContractMoney'", SecondEditText.class);
        target.mTvContractMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_money_captical, "field 'mTvContractMoneyCaptical'", TextView.class);
        target.mEtOtherMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_other_money, "field 'mEtOtherMoney'", SecondEditText.class);
        target.mTvOtherMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_other_money_captical, "field 'mTvOtherMoneyCaptical'", TextView.class);
        target.mTvPartyUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_party_unit, "field 'mTvPartyUnit'", TextView.class);
        target.mTvPayWay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
        target.mRlPayWay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_pay_way, "field 'mRlPayWay'", RelativeLayout.class);
        target.mTvColletWay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_collet_way, "field 'mTvColletWay'", TextView.class);
        target.mRlColletWay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_collet_way, "field 'mRlColletWay'", RelativeLayout.class);
        target.mEtAdvanceReceive = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_advance_receive, "field 'mEtAdvanceReceive'", SecondEditText.class);
        target.mEtDeposit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_deposit, "field 'mEtDeposit'", SecondEditText.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'mTvDate'", TextView.class);
        // The support-library RecyclerView imported above is the class checked, so the layout must
        // declare that class or a subclass at this id.
        target.mRvAttachment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
        target.mEtCollectionTerms = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_collection_terms, "field 'mEtCollectionTerms'", EditText.class);
        target.mEtMainCaluse = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_main_caluse, "field 'mEtMainCaluse'", EditText.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
        target.mRvBill = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
        target.mTvBillTotalMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bill_total_money, "field 'mTvBillTotalMoney'", TextView.class);
        target.mTvBillTotalMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bill_total_money_captical, "field 'mTvBillTotalMoneyCaptical'", TextView.class);
        target.mLlLookHelp = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
        target.mTvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
        target.mLlChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
        target.mRvChoseApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
        target.mLlChoseApproveRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_approve_rv, "field 'mLlChoseApproveRv'", LinearLayout.class);
        target.mLlChoseParent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        target.mBtnAgree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_agree, "field 'mBtnAgree'", Button.class);
        target.mBtnDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_disagree, "field 'mBtnDisagree'", Button.class);
        target.mLlAgreeOrDisagree = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_agree_or_disagree, "field 'mLlAgreeOrDisagree'", LinearLayout.class);
        target.mRvFiles = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
        target.mLlFile = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
        // After this last lookup returns, every field assigned above holds a non-null view of its
        // declared type.
        target.mLlFileShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file_show, "field 'mLlFileShow'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be cleared first while the fragment stays reachable
        // for the nulling below.
        RecenueContractDetailFragment target = this.target;
        // A second call finds the reference already null and throws; for example, calling unbind
        // from two lifecycle callbacks fails on the second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding keeps no path to the fragment and any later
        // call hits the check above.
        this.target = null;

        // Each field set in the constructor is reset here in the same order, so the fragment stops
        // referencing the old view hierarchy, and code reading these fields afterwards sees null.
        // A field added to the constructor needs a matching line here.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvTitleProjectName = null;
        target.mTvTitleContractCode = null;
        target.mTvTitleContractForms = null;
        target.mTvTitleContractDetails = null;
        target.mChart = null;
        target.mTvProjectName = null;
        target.mLlProjectName = null;
        target.mTvSignUser = null;
        target.mTvContractName = null;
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
        target.mTvPartyUnit = null;
        target.mTvPayWay = null;
        target.mRlPayWay = null;
        target.mTvColletWay = null;
        target.mRlColletWay = null;
        target.mEtAdvanceReceive = null;
        target.mEtDeposit = null;
        target.mTvDate = null;
        target.mRvAttachment = null;
        target.mEtCollectionTerms = null;
        target.mEtMainCaluse = null;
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
