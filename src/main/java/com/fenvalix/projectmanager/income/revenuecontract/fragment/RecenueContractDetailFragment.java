/*
 * Shows one revenue contract read-only: parties, dates, amounts, terms and its bill list with a
 * bill total. init locks the text fields and sets up the bill list. When the arguments carry an
 * "id", it also asks the presenter for details. getDetailSuccess fills every view, keeps the
 * attached file path in fileImg and sums the bills. getFileFormName and getFileFormUrl derive the
 * file's name and address from fileImg, and the download outcome is reported by toast. The "合同报表"
 * title opens RecenueContractDetailFormFragment for the same id, and the back icon and back key
 * both leave through moveBack.
 */
package com.fenvalix.projectmanager.income.revenuecontract.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.fenvalix.projectmanager.income.revenuecontract.adapter.BillListHTSRAdapter;
import com.fenvalix.projectmanager.income.revenuecontract.bean.BillAddHTSRBean;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.RecenueContractDetailPresenter;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.contract.RecenueContractDetailContract;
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
 * Read-only detail of one revenue contract with its bills; "合同报表" opens its money form. The
 * record id is read from the arguments under "id".
 */
public class RecenueContractDetailFragment extends BaseFragment implements RecenueContractDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_title_project_name)
    TextView mTvTitleProjectName;
    @BindView(R.id.tv_title_contract_code)
    TextView mTvTitleContractCode;
    @BindView(R.id.tv_title_contract_forms)
    TextView mTvTitleContractForms;
    @BindView(R.id.tv_title_contract_details)
    TextView mTvTitleContractDetails;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_sign_user)
    TextView mTvSignUser;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.tv_contract_type)
    TextView mTvContractType;
    @BindView(R.id.rl_contract_type)
    RelativeLayout mRlContractType;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout mRlEndTime;
    @BindView(R.id.et_contract_money)
    SecondEditText mEtContractMoney;
    @BindView(R.id.tv_contract_money_captical)
    TextView mTvContractMoneyCaptical;
    @BindView(R.id.et_other_money)
    SecondEditText mEtOtherMoney;
    @BindView(R.id.tv_other_money_captical)
    TextView mTvOtherMoneyCaptical;
    @BindView(R.id.tv_party_unit)
    TextView mTvPartyUnit;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.rl_pay_way)
    RelativeLayout mRlPayWay;
    @BindView(R.id.tv_collet_way)
    TextView mTvColletWay;
    @BindView(R.id.rl_collet_way)
    RelativeLayout mRlColletWay;
    @BindView(R.id.et_advance_receive)
    SecondEditText mEtAdvanceReceive;
    @BindView(R.id.et_deposit)
    SecondEditText mEtDeposit;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rv_attachment)
    RecyclerView mRvAttachment;
    @BindView(R.id.et_collection_terms)
    EditText mEtCollectionTerms;
    @BindView(R.id.et_main_caluse)
    EditText mEtMainCaluse;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.rv_bill)
    RecyclerView mRvBill;
    @BindView(R.id.tv_bill_total_money)
    TextView mTvBillTotalMoney;
    @BindView(R.id.tv_bill_total_money_captical)
    TextView mTvBillTotalMoneyCaptical;
    @BindView(R.id.ll_look_help)
    LinearLayout mLlLookHelp;
    @BindView(R.id.tv_chose_approve)
    TextView mTvChoseApprove;
    @BindView(R.id.ll_chose_approve)
    LinearLayout mLlChoseApprove;
    @BindView(R.id.rv_chose_approve)
    RecyclerView mRvChoseApprove;
    @BindView(R.id.ll_chose_approve_rv)
    LinearLayout mLlChoseApproveRv;
    @BindView(R.id.ll_chose_parent)
    LinearLayout mLlChoseParent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_agree)
    Button mBtnAgree;
    @BindView(R.id.btn_disagree)
    Button mBtnDisagree;
    @BindView(R.id.ll_agree_or_disagree)
    LinearLayout mLlAgreeOrDisagree;
    @BindView(R.id.rv_files)
    RecyclerView mRvFiles;
    @BindView(R.id.ll_file)
    LinearLayout mLlFile;
    @BindView(R.id.ll_file_show)
    LinearLayout mLlFileShow;

    /**
     * Path of the attached file. It starts as "", and a null path from the response also becomes
     * "", so the two file getters never work on null.
     */
    private String fileImg = "";
    /**
     * Created in init and refilled by getDetailSuccess; null until init runs.
     */
    private BillListHTSRAdapter billAdapter;

    /**
     * Null until init reads the "id" argument; passed unchanged to getDetailId and to the form
     * fragment.
     */
    private String id;
    private RecenueContractDetailPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so that init can call getDetails on the concrete
        // presenter type.
        presenter = new RecenueContractDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
        // Only the back icon and the forms title get this listener; click tells them apart by view
        // id.
        mTvTitleContractForms.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_recenue_contract_detail;
    }

    @Override
    protected void init() {
        mTvTitle.setText("收入合同详情");
        billAdapter = new BillListHTSRAdapter(getActivity(), false);
        mRvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBill.setNestedScrollingEnabled(false);
        mRvBill.setAdapter(billAdapter);
        // An empty list gives the adapter data before the response, and it stays if the response
        // has no bill list.
        billAdapter.setDates(new ArrayList<BillAddHTSRBean>());
        // Disables the seven listed amount and text fields, which makes the form read-only; any
        // view left out of this array stays enabled.
        for (View view : new View[]{mEtContractMoney, mEtOtherMoney, mEtDeposit, mEtAdvanceReceive, mEtCollectionTerms, mEtMainCaluse, mEtRemark}) {
            view.setEnabled(false);
        }
        mTvTitleContractDetails.setText("合同详情");
        mTvTitleContractForms.setText("合同报表");
        // Without arguments no details are requested.
        if (getArguments() != null) {
            // id is stored before getDetails is called, so getDetailId already returns it during
            // the request.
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
            case R.id.tv_title_contract_forms:
                RecenueContractDetailFormFragment fragment = new RecenueContractDetailFormFragment();
                Bundle bundle = new Bundle();
                // Passes the same id under the "id" key that the form fragment reads in its own
                // init; if this fragment had no id, the form receives a null value under that key.
                bundle.putString("id", id);
                fragment.setArguments(bundle);
                FragmentFactory.addFragment(fragment, this);
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Routes the device back key through MainActivity to the same moveBack that the back icon
        // uses.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(RecenueContractDetailFragment.this);
    }

    private static String money(String str) {
        // Two decimals, rounded half up; "" for an empty or unreadable amount.
        try {
            // For example "1234.5" gives "1234.50" and "0.125" gives "0.13"; a null string throws
            // in the constructor and also yields "".
            return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String capital(String str) {
        try {
            // Parses with Double, so "1e3" is read as 1000; null, empty or unparsable input, or
            // any exception from MoneyCapitalUtil.upper, gives "".
            return MoneyCapitalUtil.upper(Double.parseDouble(str));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void getDetailSuccess(RecenueContractDetailBean bean) {
        RecenueContractDetailBean.DataBean data = bean.getData();
        // A response without data leaves every view and fileImg as they were.
        if (data == null) {
            return;
        }
        fileImg = data.getFileImg() == null ? "" : data.getFileImg();
        // The project name fills both the title bar and the body field.
        mTvTitleProjectName.setText(data.getProjectName());
        mTvTitleContractCode.setText(data.getContractCode());
        mTvProjectName.setText(data.getProjectName());
        mTvSignUser.setText(data.getUserName());
        mTvContractName.setText(data.getContractName());
        mTvPartyUnit.setText(data.getFirstParty());
        mTvContractType.setText(data.getContractType());
        mTvColletWay.setText(data.getSettlementType());
        mTvPayWay.setText(data.getPaymentType());
        mTvStartTime.setText(data.getStartDate());
        mTvEndTime.setText(data.getEndDate());
        // The contract and other amounts are shown unrounded, exactly as received; their capital
        // forms are built from the same raw strings.
        mEtContractMoney.setText(data.getContractMoney());
        mTvContractMoneyCaptical.setText(capital(data.getContractMoney()));
        mEtOtherMoney.setText(data.getOtherMoney());
        mTvOtherMoneyCaptical.setText(capital(data.getOtherMoney()));
        // Deposit and advance receipt are shown exactly as received and have no capital form.
        mEtDeposit.setText(data.getCautionMoney());
        mEtAdvanceReceive.setText(data.getAdvancePayment());
        mEtCollectionTerms.setText(data.getCollectionTerms());
        mEtMainCaluse.setText(data.getMainProvisions());
        mEtRemark.setText(data.getRemark());
        mTvDate.setText(data.getCreateAt());
        if (data.getBillList() != null) {
            billAdapter.setDates(data.getBillList());
            // Sums with BigDecimal so no binary rounding creeps in. For example, totals "100.5",
            // "20.255" and null give 120.755, which is shown as "120.76".
            BigDecimal total = BigDecimal.ZERO;
            for (BillAddHTSRBean bill : data.getBillList()) {
                try {
                    // new BigDecimal throws on a null or unreadable total, so the catch skips only
                    // that bill and the loop goes on.
                    total = total.add(new BigDecimal(bill.getTotalPrice()));
                } catch (Exception e) {
                    // a bill without a total adds nothing
                }
            }
            // An empty bill list leaves total at zero, which is shown as "0.00".
            mTvBillTotalMoney.setText(money(total.toString()));
            // capital gets the exact sum, not the rounded text; in the example above that is
            // "120.755".
            mTvBillTotalMoneyCaptical.setText(capital(total.toString()));
        }
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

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
    public String getDetailId() {
        return id;
    }

    @Override
    public String getFileFormName() {
        // Returns the text after the last '/', so "upload/files/plan.pdf" gives "plan.pdf". A path
        // without a slash is returned whole, and the result is "" before any details arrive.
        return fileImg.contains("/") ? fileImg.substring(fileImg.lastIndexOf("/") + 1) : fileImg;
    }

    @Override
    public String getFileFormUrl() {
        // Joins the base read from SPTool under "MANAGE_URL" (HYConstant.DEFAULT_WEB is the second
        // argument) directly with fileImg, with no separator added between them.
        return SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + fileImg;
    }

    @Override
    public void downLoadSucceed() {
        // Reports a finished download by toast; downLoadFailed does the same for a failed one.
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
