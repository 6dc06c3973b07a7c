/*
 * Shows the project, contract, settlement name and bill rows of one completion settlement. init
 * sets up the bill list with an empty list, reads the id from the arguments and asks the presenter
 * for the details. getDetailSuccess then fills the three text views and hands the bills to the
 * adapter. The back icon and the activity's back key both leave through moveBack, which returns to
 * the previous fragment through FragmentFactory. Loading shows and cancels the base dialog, and a
 * failure is reported through toastException.
 */
package com.fenvalix.projectmanager.income.completionsettlement.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.completionsettlement.adapter.BillListWGJSAdapter;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.WGJSBillAddBean;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.CompletionSettlementDetailFormPresenter;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.contract.CompletionSettlementDetailFormContract;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;

/**
 * Read-only bill form of one completion settlement: project, contract, settlement name and its
 * bills. The record id is read from the arguments under "id".
 */
public class CompletionSettlementDetailFormFragment extends BaseFragment implements CompletionSettlementDetailFormContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_projectName)
    TextView mTvProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.tv_settlement_name)
    TextView mTvSettlementName;
    @BindView(R.id.rv_bill)
    RecyclerView mRvBill;

    /**
     * Built with false as its second argument, the same way the detail fragment builds its bill
     * adapter; it holds an empty list until the details arrive.
     */
    private BillListWGJSAdapter billAdapter;

    /**
     * Record id taken from the arguments; it stays null when the fragment has none, and
     * getDetailId hands it out unchanged.
     */
    private String id;
    private CompletionSettlementDetailFormPresenter presenter;

    /**
     * The presenter is kept in a field as well as returned, because init calls
     * presenter.getDetails() directly, so this must have run before init.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new CompletionSettlementDetailFormPresenter();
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
        return R.layout.fragment_completion_settlement_detail_form;
    }

    @Override
    protected void init() {
        mTvTitle.setText("竣工结算明细");
        billAdapter = new BillListWGJSAdapter(getActivity(), false);
        mRvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBill.setNestedScrollingEnabled(false);
        mRvBill.setAdapter(billAdapter);
        // The list starts empty, so a failed request or a response without bills leaves no rows.
        billAdapter.setDates(new ArrayList<WGJSBillAddBean>());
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
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the activity's back key to the same moveBack as the back icon, so both leave this
        // fragment the same way.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(CompletionSettlementDetailFormFragment.this);
    }

    @Override
    public String getDetailId() {
        return id;
    }

    @Override
    public void getDetailSuccess(CompletionSettlementDetailBean bean) {
        // Every view is left as it was when data is null.
        CompletionSettlementDetailBean.DataBean data = bean.getData();
        if (data != null) {
            mTvProjectName.setText(data.getProjectName());
            mTvContractName.setText(data.getContractName());
            mTvSettlementName.setText(data.getDeclareName());
            // A null bill list keeps the empty list from init; the rows are replaced only when the
            // response carries bills.
            if (data.getDeclareBill() != null) {
                billAdapter.setDates(data.getDeclareBill());
            }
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
    public void onFailed(String error) {
        toastException(error);
    }
}
