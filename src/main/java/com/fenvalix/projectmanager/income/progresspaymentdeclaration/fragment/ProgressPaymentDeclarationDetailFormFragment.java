/*
 * Shows a read-only detail view of one progress payment declaration. init sets the title, prepares
 * an empty bill list, then reads the "id" argument and asks the presenter for details. The
 * presenter reports back through the contract methods, and getDetailSuccess fills the project,
 * contract, declaration name and amount fields and puts the bill rows into the adapter. Back
 * presses from the back icon and those routed through MainActivity both end in moveBack, which
 * hands the fragment to FragmentFactory. The back handler is registered again each time the
 * fragment is shown after being hidden.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.adapter.BillListJDKSBDetailAdapter;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationDetailBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.ProgressPaymentDeclarationDetailFormPresenter;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.contract.ProgressPaymentDeclarationDetailFormContract;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProgressPaymentDeclarationDetailFormFragment extends BaseFragment implements ProgressPaymentDeclarationDetailFormContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.tv_decalar_name)
    TextView mTvDecalarName;
    @BindView(R.id.tv_decalar_money)
    TextView mTvDecalarMoney;
    @BindView(R.id.rv_bill)
    RecyclerView mRvBill;
    /**
     * Declaration id taken from the fragment arguments. getDetailId hands it out, and it stays
     * null when no arguments were supplied.
     */
    private String id;
    private BillListJDKSBDetailAdapter mBillListAdapter;
    /**
     * Empty list given to the adapter at setup, so the adapter has rows to read before any data
     * arrives. Later data replaces this list rather than being added to it.
     */
    private List<ProgressPaymentDeclarationDetailBean.DataBean.DeclareBillBean> mBillList;
    /**
     * Kept with its concrete type, in addition to what createPresenter returns to the base class,
     * so init can call getDetails directly.
     */
    private ProgressPaymentDeclarationDetailFormPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ProgressPaymentDeclarationDetailFormPresenter();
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
        return R.layout.fragment_progresspaymentdeclaration_detail_form;
    }

    @Override
    protected void init() {
        mTvTitle.setText("进度款申报明细");
        //初始化清单材料列表
        initBill();
        // Without arguments no request is made and the fields keep their layout text. The id is
        // stored before getDetails because getDetailId returns this field.
        if (getArguments()!=null){
            id = getArguments().getString("id");
            presenter.getDetails();
        }

    }

    /**
     * 列表初始化
     */
    private void initBill() {
        //初始化列表
        mBillList = new ArrayList<>();
        // The layout manager never scrolls vertically and nested scrolling is off, so the list
        // does not scroll by itself. Scrolling is left to the views around it.
        mRvBill.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mBillListAdapter = new BillListJDKSBDetailAdapter(getActivity());
        mRvBill.setNestedScrollingEnabled(false);
        mRvBill.setHasFixedSize(true);
        mRvBill.setAdapter(mBillListAdapter);
        mBillListAdapter.setDates(mBillList);
    }

    /**
     * Formats an amount to two decimals with half-up rounding, so "12.345" becomes "12.35" and "7"
     * becomes "7.00". Null or empty input is changed to an empty string, which BigDecimal cannot
     * parse. That input therefore ends in the catch, like any other non-numeric text, and an empty
     * string is returned.
     */
    private String getBigDecimalNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        try {
            BigDecimal bigDecimal = new BigDecimal(str);
            BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            str = setScale + "";
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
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
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(ProgressPaymentDeclarationDetailFormFragment.this);
    }


    /**
     * Registers the back handler again each time the fragment becomes visible, so hardware back
     * presses are routed to this fragment once it is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailed(String s) {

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
    public void showErrorMsg() {

    }

    @Override
    public String getDetailId() {

        return id;
    }

    /**
     * Expects a non-null bean. Only its data part may be null, and in that case nothing on screen
     * changes.
     */
    @Override
    public void getDetailSuccess(ProgressPaymentDeclarationDetailBean progressPaymentDeclarationDetailBean) {
        if (progressPaymentDeclarationDetailBean.getData()!=null){
            mTvProjectName.setText(progressPaymentDeclarationDetailBean.getData().getProjectName());
            mTvContractName.setText(progressPaymentDeclarationDetailBean.getData().getContractName());
            mTvDecalarName.setText(progressPaymentDeclarationDetailBean.getData().getDeclareName());
            mTvDecalarMoney.setText(getBigDecimalNumber(progressPaymentDeclarationDetailBean.getData().getMoney()));
            //设置列表
            if (progressPaymentDeclarationDetailBean.getData().getDeclareBill() != null && progressPaymentDeclarationDetailBean.getData().getDeclareBill().size() != 0) {
                mBillListAdapter.setDates(progressPaymentDeclarationDetailBean.getData().getDeclareBill());
            }
        }
    }
}
