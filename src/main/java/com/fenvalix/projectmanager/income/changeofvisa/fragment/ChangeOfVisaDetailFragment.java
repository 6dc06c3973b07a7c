/*
 * Shows one change-of-visa record read-only. init disables the edit boxes and, when arguments
 * exist, asks the presenter for the record named by getDetailId. getDetailSuccess copies the data
 * into the views and computes the capital amount itself, because no text watcher is attached here.
 * The back icon and the device back key both leave through FragmentFactory.
 */
package com.fenvalix.projectmanager.income.changeofvisa.fragment;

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
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaDetailBean;
import com.fenvalix.projectmanager.income.changeofvisa.presenter.ChangeOfVisaDetailPresenter;
import com.fenvalix.projectmanager.income.changeofvisa.presenter.contract.ChangeOfVisaDetailContract;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

/**
 * Read-only detail of one change of visa. The record id is read from the arguments under "id".
 */
public class ChangeOfVisaDetailFragment extends BaseFragment implements ChangeOfVisaDetailContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.tv_change_code)
    TextView mTvChangeCode;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.tv_sign_user)
    TextView mTvSignUser;
    @BindView(R.id.tv_contract_name)
    TextView mTvContractName;
    @BindView(R.id.rl_contract_name)
    RelativeLayout mRlContractName;
    @BindView(R.id.tv_change_name)
    TextView mTvChangeName;
    @BindView(R.id.et_change_cause)
    EditText mEtChangeCause;
    @BindView(R.id.et_change_money)
    SecondEditText mEtChangeMoney;
    @BindView(R.id.tv_change_money_captical)
    TextView mTvChangeMoneyCaptical;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_remark)
    EditText mEtRemark;

    /**
     * Record id from the "id" argument. It stays null when there are no arguments, and then no
     * request is made.
     */
    private String id;
    /**
     * Created in createPresenter and kept with its own type so init can call getDetails.
     */
    private ChangeOfVisaDetailPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChangeOfVisaDetailPresenter();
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
        return R.layout.fragment_change_of_visa_detail;
    }

    @Override
    protected void init() {
        mTvTitle.setText("签证变更详情");
        mIvIconSet.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        // Cause, amount and remark are edit boxes in this layout, so they are disabled to keep the
        // page read-only; the change name is a plain TextView.
        mEtChangeCause.setEnabled(false);
        mEtChangeMoney.setEnabled(false);
        mEtRemark.setEnabled(false);
        // Without arguments nothing is fetched, and the page keeps its empty fields.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            presenter.getDetails();
        }
    }

    @Override
    public void click(View v) {
        // Only the back icon has a listener here.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    @Override
    protected void setCodeBack() {
        // Sends the device back key to the same back navigation as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(ChangeOfVisaDetailFragment.this);
    }

    @Override
    public void onFailed(String s) {
        // A failed request shows as a toast, and the page stays open.
        toastException(s);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Shows and cancels the dialog returned by getDialog.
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

    @Override
    public void getDetailSuccess(ChangeOfVisaDetailBean changeOfVisaDetailBean) {
        ChangeOfVisaDetailBean.DataBean data = changeOfVisaDetailBean.getData();
        // A response without data leaves the views empty.
        if (data != null) {
            mTvChangeCode.setText(data.getChangeCode());
            mTvProjectName.setText(data.getProjectName());
            mTvSignUser.setText(data.getUserName());
            mTvContractName.setText(data.getContractName());
            mTvChangeName.setText(data.getChangeName());
            mEtChangeCause.setText(data.getChangeCause());
            mEtChangeMoney.setText(data.getChangeMoney());
            // No watcher recomputes the capital here, so it is derived directly. A null amount
            // throws NullPointerException and a non-numeric one NumberFormatException; both blank
            // the capital. For example, "500" is passed on as 500.0.
            try {
                mTvChangeMoneyCaptical.setText(MoneyCapitalUtil.upper(Double.parseDouble(data.getChangeMoney())));
            } catch (Exception e) {
                mTvChangeMoneyCaptical.setText("");
            }
            mTvDate.setText(data.getCreateAt());
            mEtRemark.setText(data.getRemark());
        }
    }
}
