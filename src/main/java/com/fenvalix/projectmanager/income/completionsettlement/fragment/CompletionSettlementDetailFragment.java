/*
 * Loads one completion settlement and shows it in a form whose amount, deduction, fine and remark
 * inputs are disabled, with a bill total summed from the rows. init prepares the bill list, locks
 * the inputs, hides the file row and requests the details by id. getDetailSuccess fills every
 * field, keeps the attachment path in fileImg and shows the file row only when that path is
 * non-empty. getFileFormUrl and getFileFormName build the download address and file name from
 * fileImg. The header detail title opens the bill form fragment for the same id.
 */
package com.fenvalix.projectmanager.income.completionsettlement.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.completionsettlement.adapter.BillListWGJSAdapter;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.WGJSBillAddBean;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.CompletionSettlementDetailPresenter;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.contract.CompletionSettlementDetailContract;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.github.mikephil.charting.charts.BarChart;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Read-only detail of one completion settlement, with its bills and its attachment, which the
 * file row downloads. The record id is read from the arguments under "id".
 */
public class CompletionSettlementDetailFragment extends BaseFragment implements CompletionSettlementDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_project_name)
    TextView mTvTitleProjectName;
    @BindView(R.id.tv_title_contract_code)
    TextView mTvTitleContractCode;
    @BindView(R.id.tv_title_completionsettlement_details)
    TextView mTvTitleCompletionsettlementDetails;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.tv_projectName)
    TextView mTvProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_sign_user)
    TextView mTvSignUser;
    @BindView(R.id.tv_settlement_name)
    TextView mTvSettlementName;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.rl_contract_type)
    RelativeLayout mRlContractType;
    @BindView(R.id.tv_contract_money)
    TextView mTvContractMoney;
    @BindView(R.id.tv_party_unit)
    TextView mTvPartyUnit;
    @BindView(R.id.tv_other_money)
    TextView mTvOtherMoney;
    @BindView(R.id.tv_decalar_uncollet_money)
    TextView mTvDecalarUncolletMoney;
    @BindView(R.id.tv_change_money)
    TextView mTvChangeMoney;
    @BindView(R.id.et_settlement_money)
    SecondEditText mEtSettlementMoney;
    @BindView(R.id.tv_settlement_money_captical)
    TextView mTvSettlementMoneyCaptical;
    @BindView(R.id.et_other_money)
    SecondEditText mEtOtherMoney;
    @BindView(R.id.et_deduction)
    SecondEditText mEtDeduction;
    @BindView(R.id.et_fine)
    SecondEditText mEtFine;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rv_attachment)
    RecyclerView mRvAttachment;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.rv_bill)
    RecyclerView mRvBill;
    @BindView(R.id.tv_bill_total_money)
    TextView mTvBillTotalMoney;
    @BindView(R.id.tv_bill_total_money_captical)
    TextView mTvBillTotalMoneyCaptical;
    @BindView(R.id.rv_files)
    RecyclerView mRvFiles;
    @BindView(R.id.ll_file)
    LinearLayout mLlFile;
    @BindView(R.id.ll_file_show)
    LinearLayout mLlFileShow;

    /**
     * Attachment path from the response, kept non-null ("" when absent), so getFileFormName can
     * call contains on it and the file row can be hidden on empty.
     */
    private String fileImg = "";
    private BillListWGJSAdapter billAdapter;

    /**
     * Record id from the arguments; null when the fragment has no arguments.
     */
    private String id;
    private CompletionSettlementDetailPresenter presenter;

    /**
     * Kept in a field because init and click call the presenter directly, so this must run before
     * init.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new CompletionSettlementDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        mLlFileShow.setOnClickListener(this);
        mTvTitleCompletionsettlementDetails.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_completion_settlement_detail;
    }

    @Override
    protected void init() {
        mTvTitle.setText("竣工结算详情");
        billAdapter = new BillListWGJSAdapter(getActivity(), false);
        mRvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBill.setNestedScrollingEnabled(false);
        mRvBill.setAdapter(billAdapter);
        // Starts with an empty list, so a response without bills leaves no rows.
        billAdapter.setDates(new ArrayList<WGJSBillAddBean>());
        // The inputs only display the loaded values; disabling them keeps the user from typing
        // into them.
        mEtSettlementMoney.setEnabled(false);
        mEtOtherMoney.setEnabled(false);
        mEtDeduction.setEnabled(false);
        mEtFine.setEnabled(false);
        mEtRemark.setEnabled(false);
        // Hidden until a response carries a non-empty attachment path.
        mLlFile.setVisibility(View.GONE);
        // Without arguments no details are requested.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            presenter.getDetails();
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.ll_file_show:
                // The download itself is left to the presenter.
                presenter.downLoadFile();
                break;
            case R.id.tv_title_completionsettlement_details:
                // The bill form of the same record.
                CompletionSettlementDetailFormFragment fragment = new CompletionSettlementDetailFormFragment();
                // The form fragment reads the id back under the same "id" key in its own init.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(CompletionSettlementDetailFragment.this);
    }

    private static String money(String str) {
        // Two decimals, rounded half up; "" for an empty or unreadable amount.
        try {
            // For example "12.345" becomes "12.35"; a null str throws inside the constructor and
            // also ends in "".
            return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Capital form of the amount from MoneyCapitalUtil.upper. A null, "" or text that
     * Double.parseDouble rejects, such as "abc", gives "".
     */
    private static String capital(String str) {
        try {
            return MoneyCapitalUtil.upper(Double.parseDouble(str));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getDetailId() {
        return id;
    }

    @Override
    public void getDetailSuccess(CompletionSettlementDetailBean bean) {
        CompletionSettlementDetailBean.DataBean data = bean.getData();
        // Returns before touching any view, so a response without data leaves the state set in
        // init.
        if (data == null) {
            return;
        }
        // A null path is turned into "" so the isEmpty check below and the file getters work on
        // it.
        fileImg = data.getFileImg() == null ? "" : data.getFileImg();
        mLlFile.setVisibility(TextUtils.isEmpty(fileImg) ? View.GONE : View.VISIBLE);
        mTvProjectName.setText(data.getProjectName());
        // The header repeats the project name and shows the contract code and the settlement name
        // as the detail title.
        mTvTitleProjectName.setText(data.getProjectName());
        mTvTitleContractCode.setText(data.getContractCode());
        mTvTitleCompletionsettlementDetails.setText(data.getDeclareName() + " 明细");
        mTvSignUser.setText(data.getUserName());
        mTvContractName.setText(data.getContractName());
        mTvPartyUnit.setText(data.getFirstParty());
        mTvSettlementName.setText(data.getDeclareName());
        // The amount goes into the input as the raw string, while its capital form is computed
        // from the same string.
        mEtSettlementMoney.setText(data.getMoney());
        mTvSettlementMoneyCaptical.setText(capital(data.getMoney()));
        mEtOtherMoney.setText(data.getOtherMoney());
        mEtDeduction.setText(data.getDeduction());
        mEtFine.setText(data.getFine());
        mEtRemark.setText(data.getRemark());
        mTvDate.setText(data.getCreateAt());
        // When declareBill is null, the rows and both total views are not set at all.
        if (data.getDeclareBill() != null) {
            billAdapter.setDates(data.getDeclareBill());
            // Sums each row's total. For rows "100.5", "" and "20", the empty row throws and is
            // skipped, the sum is 120.5, and the total view shows "120.50".
            BigDecimal total = BigDecimal.ZERO;
            for (WGJSBillAddBean bill : data.getDeclareBill()) {
                try {
                    total = total.add(new BigDecimal(bill.getTotal()));
                } catch (Exception e) {
                    // an empty row adds nothing
                }
            }
            mTvBillTotalMoney.setText(money(total.toString()));
            // The capital form is built from the unrounded sum.
            mTvBillTotalMoneyCaptical.setText(capital(total.toString()));
        }
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public String getFileFormUrl() {
        // The base address is the value under MANAGE_URL, with HYConstant.DEFAULT_WEB as the
        // fallback. The relative path is appended to it as is.
        return SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + fileImg;
    }

    @Override
    public String getFileFormName() {
        // Last path segment, e.g. "files/report.pdf" gives "report.pdf"; a path without "/" is
        // returned whole.
        return fileImg.contains("/") ? fileImg.substring(fileImg.lastIndexOf("/") + 1) : fileImg;
    }

    @Override
    public void downLoadSucceed() {
        ToastUtil.showToast(getContext(), "下载成功");
    }

    @Override
    public void downLoadFailed() {
        ToastUtil.showToast(getContext(), "下载失败");
    }

    @Override
    public void onFailed(String error) {
        toastException(error);
    }
}
