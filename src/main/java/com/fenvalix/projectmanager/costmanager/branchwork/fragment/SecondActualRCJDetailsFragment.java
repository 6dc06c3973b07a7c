/*
 * Shows the details of one resource row picked in the second-analysis list. init maps the row's
 * "type" label to a numeric code and asks the presenter for details, and getDetails writes the
 * returned body's fields into twelve text views. The row's code, name, specifications and unit,
 * the bill id, the mapped type and a fixed tag of 2 all come from the contract getters, most of
 * them read from the fragment's arguments. Going back reshows the list fragment held under the tag
 * "SecondActualRCJFragment" and removes this one.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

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
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.SecondActualRCJDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondActualRCJDetailsContract;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class SecondActualRCJDetailsFragment extends BaseFragment implements SecondActualRCJDetailsContract.View {

    /**
     * Assigned in createPresenter and used by init to request the details.
     */
    private SecondActualRCJDetailsPresenter presenter;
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
    @BindView(R.id.tv_computational_expressions_show)
    TextView tvComputationalExpressionsShow;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.btn_sure_printer)
    Button btnSurePrinter;
    /**
     * Numeric category code set in init; it stays null until init runs, so getType returns null
     * before that.
     */
    private String type;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SecondActualRCJDetailsPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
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
        tvTitle.setText("二次分析详细信息");
        // This screen does not use the layout's print button.
        btnSurePrinter.setVisibility(View.GONE);
        // The "type" argument must be present, since a missing one makes the first equals throw.
        // Example: "材料" becomes "2", "主材" becomes "5", and any label outside the four listed
        // becomes "9".
        if (getArguments().getString("type").equals("人工")) {
            type = "1";
        } else if (getArguments().getString("type").equals("材料")) {
            type = "2";
        } else if (getArguments().getString("type").equals("机械")) {
            type = "3";
        } else if (getArguments().getString("type").equals("主材")) {
            type = "5";
        } else {
            type = "9";
        }
        // Called only after type is set, because getType returns that field.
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
            default:
                break;
        }
    }

    private void moveBack() {
        // The list fragment was hidden, not removed, when this screen opened, so it is still found
        // under this tag. The cast fails at runtime if the tag maps to another fragment type.
        SecondActualRCJFragment secondActualRCJFragment= (SecondActualRCJFragment) FragmentFactory.findFragmentByTag("SecondActualRCJFragment");
        // Shows the list before removing this fragment, so the list is visible once this one is
        // gone.
        FragmentFactory.showFragment(secondActualRCJFragment);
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
        // Values are written by position in the layout, not by field name: the code goes into
        // tvGongrenNameShow, the type into tvCodeShow, the name into tvSexShow, and so on down the
        // list.
        tvGongrenNameShow.setText(bean.getBody().getCode());
        tvCodeShow.setText(bean.getBody().getType());
        tvSexShow.setText(bean.getBody().getName());
        tvIdCardShow.setText(bean.getBody().getSpecifications());
        tvWorkTypeShow.setText(bean.getBody().getUnit());
        // Numeric values are turned into text by appending an empty string, which uses their
        // default string form.
        tvSignTypeShow.setText(bean.getBody().getDosage() + "");
        tvDaySalayShow.setText(bean.getBody().getQuantity() + "");
        tvSignQuantitiesShow.setText(bean.getBody().getBeforeBudgetPrice() + "");
        tvTotalMoneyShow.setText(bean.getBody().getBeforeBudgetPriceSum() + "");
        tvProjectNameShow.setText(bean.getBody().getBeforeMarketPrice() + "");
        tvOilDeviceShow.setText(bean.getBody().getBeforeMarketPriceSum() + "");
        tvComputationalExpressionsShow.setText(bean.getBody().getFeecodeDetailName());
    }

    @Override
    public Integer getBillId() {
        // Bundle.getInt gives 0 when "id" is missing, so the boxed result is never null.
        return getArguments().getInt("id");
    }

    @Override
    public Integer getRCJTag() {
        // Constant 2, the same value the list fragment returns from its getRCJTag.
        return 2;
    }

    @Override
    public String getCode() {
        // This getter and the name, specifications and unit getters return the row values the list
        // screen stored in the arguments, or null for a missing key.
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

}
