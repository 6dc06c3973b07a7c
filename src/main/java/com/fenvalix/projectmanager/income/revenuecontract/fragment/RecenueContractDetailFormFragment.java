/*
 * Shows the money figures of one revenue contract and its bill list, all read-only. init sets up
 * the bill list. When arguments exist, it also stores the id and asks the presenter for details.
 * getDetailSuccess later writes each amount, rounded to two decimals by money, and the contract
 * sum in capital form via capital. The back icon and the back key both leave through moveBack. The
 * loading dialog and errors go through showLoading, hideLoading and onFailed.
 */
package com.fenvalix.projectmanager.income.revenuecontract.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.fenvalix.projectmanager.income.revenuecontract.presenter.RecenueContractDetailFormPresenter;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.contract.RecenueContractDetailFormContract;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;
import com.github.mikephil.charting.charts.BarChart;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The money form of one revenue contract: contract, change, settlement, receivable, collected
 * and uncollected amounts, and its bills. The record id is read from the arguments under "id".
 */
public class RecenueContractDetailFormFragment extends BaseFragment implements RecenueContractDetailFormContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_chart)
    RelativeLayout mRlChart;
    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.ll_bill)
    LinearLayout mLlBill;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.et_contract_money)
    SecondEditText mEtContractMoney;
    @BindView(R.id.tv_contract_money_captical)
    TextView mTvContractMoneyCaptical;
    @BindView(R.id.tv_contract_money_bgj)
    TextView mTvContractMoneyBgj;
    @BindView(R.id.tv_contract_money_after_change)
    TextView mTvContractMoneyAfterChange;
    @BindView(R.id.tv_contract_money_jsj)
    TextView mTvContractMoneyJsj;
    @BindView(R.id.tv_contract_money_skj)
    TextView mTvContractMoneySkj;
    @BindView(R.id.tv_contract_money_wsj)
    TextView mTvContractMoneyWsj;
    @BindView(R.id.tv_contract_money_ysj)
    TextView mTvContractMoneyYsj;
    @BindView(R.id.rv_bill)
    RecyclerView mRvBill;

    /**
     * Created in init and later refilled by getDetailSuccess; it is null until init runs.
     */
    private BillListHTSRAdapter billAdapter;

    /**
     * Set from the "id" argument in init and returned as is by getDetailId; stays null when there
     * are no arguments.
     */
    private String id;
    private RecenueContractDetailFormPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, so that init can call getDetails on the concrete
        // presenter type.
        presenter = new RecenueContractDetailFormPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_recenue_contract_detail_form;
    }

    @Override
    protected void init() {
        mTvTitle.setText("合同报表");
        billAdapter = new BillListHTSRAdapter(getActivity(), false);
        mRvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off, so the list moves with its scrolling parent instead of
        // scrolling on its own.
        mRvBill.setNestedScrollingEnabled(false);
        mRvBill.setAdapter(billAdapter);
        // Starts with an empty list so the adapter has data before any response, and keeps it if
        // the response carries no bill list.
        billAdapter.setDates(new ArrayList<BillAddHTSRBean>());
        // The contract amount field only displays a value here and cannot be edited.
        mEtContractMoney.setEnabled(false);
        // The chart area is hidden, and mChart is never given data in this fragment.
        mRlChart.setVisibility(View.GONE);
        // Without arguments no details are requested.
        if (getArguments() != null) {
            // id is stored before getDetails is called, so getDetailId already returns it while
            // the request runs.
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
        FragmentFactory.backFragment(RecenueContractDetailFormFragment.this);
    }

    private static String money(String str) {
        // Two decimals, rounded half up; "" for an empty or unreadable amount.
        try {
            // For example "1234.5" gives "1234.50" and "0.125" gives "0.13"; a null string throws
            // in the BigDecimal constructor and also yields "".
            return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String capital(String str) {
        // Parses with Double, so "1e3" is read as 1000; null, empty or unparsable input, or any
        // exception from MoneyCapitalUtil.upper, gives "".
        try {
            return MoneyCapitalUtil.upper(Double.parseDouble(str));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void getDetailSuccess(RecenueContractDetailBean bean) {
        RecenueContractDetailBean.DataBean data = bean.getData();
        // A response without data leaves every view as it was.
        if (data == null) {
            return;
        }
        mTvProjectName.setText(data.getProjectName());
        mTvContractName.setText(data.getContractName());
        // The contract amount is shown exactly as received, unrounded, while the amounts below
        // pass through money.
        mEtContractMoney.setText(data.getContractMoney());
        mTvContractMoneyCaptical.setText(capital(data.getContractMoney()));
        mTvContractMoneyBgj.setText(money(data.getChangeMoney()));
        mTvContractMoneyAfterChange.setText(money(data.getAfterChangeMoney()));
        mTvContractMoneyJsj.setText(money(data.getSettlementMoney()));
        mTvContractMoneyYsj.setText(money(data.getReceivableMoney()));
        mTvContractMoneySkj.setText(money(data.getCollectMoney()));
        mTvContractMoneyWsj.setText(money(data.getUncollectedMoney()));
        // Without a bill list, the empty list set in init stays shown.
        if (data.getBillList() != null) {
            billAdapter.setDates(data.getBillList());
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
    public void onFailed(String error) {
        toastException(error);
    }
}
