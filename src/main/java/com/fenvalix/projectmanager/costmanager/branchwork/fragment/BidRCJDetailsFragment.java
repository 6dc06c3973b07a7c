/*
 * Shows read-only details of one item for a bill, fetched through the presenter. init sets the
 * title, keeps the optional type argument, hides the print button and requests the details.
 * getBillId, getCode, getType, getName, getSpecifications, getUnit and getRCJTag give the
 * presenter its query values, and most of them come straight from the arguments. getDetails fills
 * the text views and stores the item's code, which the button passes to a SecondBidRCJFragment.
 * Back, by icon or by key, shows the fragment tagged BidRCJFragment and removes this one.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.BidRCJDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BidRCJDetailsContract;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class BidRCJDetailsFragment extends BaseFragment implements BidRCJDetailsContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_gongren_name_show)
    TextView tvGongrenNameShow;
    @BindView(R.id.tv_code_show)
    TextView tvCodeShow;
    @BindView(R.id.tv_sex_show)
    TextView tvSexShow;
    @BindView(R.id.tv_id_card_show)
    TextView tvIdCardShow;
    @BindView(R.id.tv_work_type_show)
    TextView tvWorkTypeShow;
    @BindView(R.id.tv_sign_type_show)
    TextView tvSignTypeShow;
    @BindView(R.id.tv_day_salay_show)
    TextView tvDaySalayShow;
    @BindView(R.id.tv_sign_quantities_show)
    TextView tvSignQuantitiesShow;
    @BindView(R.id.tv_total_money_show)
    TextView tvTotalMoneyShow;
    @BindView(R.id.tv_project_name_show)
    TextView tvProjectNameShow;
    @BindView(R.id.tv_oil_device_show)
    TextView tvOilDeviceShow;

    /**
     * Read from the "type" argument. It stays null when that argument is missing.
     */
    private String type;
    /**
     * Holds the code from the loaded details, not the argument of the same name. It is null until
     * getDetails runs.
     */
    private String code;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.tv_computational_expressions_show)
    TextView tvComputationalExpressionsShow;
    @BindView(R.id.btn_sure_printer)
    Button btnSurePrinter;
    private BidRCJDetailsPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BidRCJDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnSurePrinter.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bid_details;
    }

    @Override
    protected void init() {
        tvTitle.setText("详细信息");
        // getArguments() is used here and in the getters without a null check, so this fragment
        // must be created with arguments.
        if (getArguments().getString("type") != null) {
            type = getArguments().getString("type");
        }
        // Hidden at the start, so the button's click branch below runs only once something makes
        // the button visible.
        btnSurePrinter.setVisibility(View.GONE);
        // Sent after type is set, so getType() already holds its value when the presenter calls
        // it.
        presenter.getRCJDetails();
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

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.btn_sure_printer:
                // Passes on the bill id from this fragment's arguments and the code stored by
                // getDetails. This fragment is hidden rather than removed, so it can be shown
                // again later.
                Bundle bundle = new Bundle();
                SecondBidRCJFragment f = new SecondBidRCJFragment();
                bundle.putInt("id", getArguments().getInt("id"));
                bundle.putString("code", code);
                f.setArguments(bundle);
                FragmentFactory.addFragmentByTag(f, "SecondBidRCJFragment");
                FragmentFactory.hideFragment(this);
                break;
        }
    }

    private void moveBack() {
        // The cast expects the fragment stored under that tag to be a BidRCJFragment.
        BidRCJFragment f = (BidRCJFragment) FragmentFactory.findFragmentByTag("BidRCJFragment");
        FragmentFactory.showFragment(f);
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void getDetails(RCJDetailsBean bean) {
        // Text fields are copied as they are, and getBody() must return a non-null body for each
        // line here.
        tvGongrenNameShow.setText(bean.getBody().getCode());
        tvCodeShow.setText(bean.getBody().getType());
        tvSexShow.setText(bean.getBody().getName());
        tvIdCardShow.setText(bean.getBody().getSpecifications());
        tvWorkTypeShow.setText(bean.getBody().getUnit());
        // Each nullable number becomes empty text when it is null and its string form otherwise,
        // so 12.5 shows as "12.5".
        tvSignTypeShow.setText(bean.getBody().getDosage() == null ? "" : bean.getBody().getDosage() + "");
        tvDaySalayShow.setText(bean.getBody().getQuantity() == null ? "" : bean.getBody().getQuantity() + "");
        tvSignQuantitiesShow.setText(bean.getBody().getBeforeBudgetPrice() == null ? "" : bean.getBody().getBeforeBudgetPrice() + "");
        tvTotalMoneyShow.setText(bean.getBody().getBeforeBudgetPriceSum() == null ? "" : bean.getBody().getBeforeBudgetPriceSum() + "");
        // These two values are also shown as empty text when null.
        tvProjectNameShow.setText(bean.getBody().getBeforeMarketPrice() == null ? "" : bean.getBody().getBeforeMarketPrice() + "");
        tvOilDeviceShow.setText(bean.getBody().getBeforeMarketPriceSum() == null ? "" : bean.getBody().getBeforeMarketPriceSum() + "");
        tvComputationalExpressionsShow.setText(bean.getBody().getFeecodeDetailName());
        // Saved for the button's click, which forwards it to SecondBidRCJFragment.
        code = bean.getBody().getCode();
    }

    @Override
    public Integer getBillId() {
        // getInt yields 0 when "id" was not put into the arguments.
        return getArguments().getInt("id");
    }

    @Override
    public Integer getRCJTag() {
        // Always 0 in this fragment.
        return 0;
    }

    @Override
    public String getCode() {
        return getArguments().getString("code");
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return getArguments().getString("name");
    }

    @Override
    public String getSpecifications() {
        return getArguments().getString("specifications");
    }

    @Override
    public String getUnit() {
        return getArguments().getString("unit");
    }

    /**
     * When the fragment becomes visible again after being hidden, for example by the button's
     * click, it reinstalls its back handler so that the back key leads to moveBack again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            setCodeBack();
        }
    }
}
