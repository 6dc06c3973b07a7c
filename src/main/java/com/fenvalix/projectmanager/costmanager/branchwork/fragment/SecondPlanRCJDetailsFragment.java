/*
 * Shows the full record of one resource row in the plan variant of the second analysis. The
 * arguments id, code, type, name, specifications and unit describe the row; init derives a type
 * code and starts the load, and the presenter replies through getDetails, which fills the text
 * views. The getters pass the arguments, the derived code and a fixed tag of 1 to the presenter
 * through the contract. The back arrow and the back key both return to the fragment tagged
 * "SecondPlanRCJFragment" and delete this one.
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
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.SecondPlanRCJDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondPlanRCJDetailsContract;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class SecondPlanRCJDetailsFragment extends BaseFragment implements SecondPlanRCJDetailsContract.View {

    @BindView(R.id.btn_sure_printer)
    Button btnSurePrinter;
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

    /**
     * Assigned in createPresenter; init calls it, so that method must have run first.
     */
    private SecondPlanRCJDetailsPresenter presenter;
    /**
     * Derived code filled in by init; before then getType yields null.
     */
    private String type;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new SecondPlanRCJDetailsPresenter();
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
        // The print button in the detail layout has no role here and is set to GONE so it takes no
        // space.
        btnSurePrinter.setVisibility(View.GONE);
        // Map the resource category name to its type code
        if(getArguments().getString("type").equals("人工")){
            type = "1";
        }else if(getArguments().getString("type").equals("材料")){
            type = "2";
        }else if(getArguments().getString("type").equals("机械")){
            type = "3";
        }else if(getArguments().getString("type").equals("主材")){
            type = "5";
        }else{
            type = "9";
        }
        // Fires the request; the record arrives later in getDetails.
        presenter.getRCJDetails();
    }

    @Override
    protected void setCodeBack() {
        // The back key is sent to moveBack, matching the back arrow's behaviour.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        // Handles the back arrow only; every other view id does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    private void moveBack() {
        // The cast expects a SecondPlanRCJFragment under that tag; a fragment of another class
        // there would throw ClassCastException.
        SecondPlanRCJFragment fragment = (SecondPlanRCJFragment) FragmentFactory.findFragmentByTag("SecondPlanRCJFragment");
        FragmentFactory.showFragment(fragment);
        FragmentFactory.delFragment(this);
    }

    /**
     * Left empty, so errors and loading states give the user no feedback on this screen.
     */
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
        // The body must be non-null. The numeric getters are joined with "" to form strings,
        // because an int given straight to setText would be read as a resource id.
        tvGongrenNameShow.setText(bean.getBody().getCode());
        tvCodeShow.setText(bean.getBody().getType());
        tvSexShow.setText(bean.getBody().getName());
        tvIdCardShow.setText(bean.getBody().getSpecifications());
        tvWorkTypeShow.setText(bean.getBody().getUnit());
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
        // A missing "id" comes back as 0, the default of Bundle.getInt, not as null.
        return getArguments().getInt("id");
    }

    @Override
    public Integer getRCJTag() {
        // Fixed at 1, the only value that sets this screen apart from SecondBidRCJDetailsFragment,
        // whose tag is 0.
        return 1;
    }

    @Override
    public String getCode() {
        // The string getters return null for any argument key the caller left out.
        return getArguments().getString("code");
    }

    @Override
    public String getType() {
        // The code from init, not the category name that was passed in.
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
