/*
 * Shows the detail record for one row chosen in PlanRCJFragment's list and lets the user return to
 * that list. The row's values arrive as fragment arguments (id, code, type, name, specifications,
 * unit), and the contract getters expose them to PlanRCJDetailsPresenter. init starts the request,
 * and getDetails fills the labels and keeps the record's code. Back, by the on-screen button or
 * through MainActivity's registered callback, shows the fragment tagged "PlanRCJFragment" and
 * removes this one. An arguments Bundle is required, because init and every getter read it without
 * a null check.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.PlanRCJDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.PlanRCJDetailsContract;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class PlanRCJDetailsFragment extends BaseFragment implements PlanRCJDetailsContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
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
    @BindView(R.id.ll_estimated_cost)
    LinearLayout llEstimatedCost;
    @BindView(R.id.ll_estimated_cost_all)
    LinearLayout llEstimatedCostAll;
    @BindView(R.id.ll_computational_expressions)
    LinearLayout llComputationalExpressions;
    private PlanRCJDetailsPresenter presenter;
    /**
     * Code of the loaded record, set in getDetails; it stays null until a result arrives, and it
     * is what the printer-button branch passes on.
     */
    private String code;
    /**
     * Copied from the "type" argument in init; it remains null if that key is absent.
     */
    private String type;

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new PlanRCJDetailsPresenter();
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


        // The estimated-cost rows and the printer button belong to the shared fragment_bid_details
        // layout and are hidden on this screen.
        llEstimatedCost.setVisibility(View.GONE);
        llEstimatedCostAll.setVisibility(View.GONE);
        if (getArguments().getString("type") != null) {
            type = getArguments().getString("type");
        }
        btnSurePrinter.setVisibility(View.GONE);

        // Sent last, after type is read, because getType returns the field rather than the
        // argument.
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
            // The button is set GONE in init, so users reach this branch only if it is shown
            // again. It opens SecondPlanRCJFragment with the same bill id and the code kept by
            // getDetails, then hides this fragment so it can be shown again later.
            case R.id.btn_sure_printer:
                Bundle bundle = new Bundle();
                SecondPlanRCJFragment fragment = new SecondPlanRCJFragment();
                bundle.putInt("id", getArguments().getInt("id"));
                bundle.putString("code", code);
                fragment.setArguments(bundle);
                FragmentFactory.addFragmentByTag(fragment, "SecondPlanRCJFragment");
                FragmentFactory.hideFragment(this);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the list before deleting this fragment. The cast expects the "PlanRCJFragment" tag to
     * name a PlanRCJFragment and throws ClassCastException otherwise.
     */
    private void moveBack() {
        PlanRCJFragment fragment = (PlanRCJFragment) FragmentFactory.findFragmentByTag("PlanRCJFragment");
        FragmentFactory.showFragment(fragment);
        FragmentFactory.delFragment(this);

    }

    /**
     * The loading and error callbacks are empty, so a failed request leaves the labels as laid
     * out.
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
        // Each label gets the body field beside it, whatever its own name: code goes to
        // tvGongrenNameShow, type to tvCodeShow, name to tvSexShow, and so on, down to the fee
        // code detail name in tvComputationalExpressionsShow.
        tvGongrenNameShow.setText(bean.getBody().getCode());
        tvCodeShow.setText(bean.getBody().getType());
        tvSexShow.setText(bean.getBody().getName());
        tvIdCardShow.setText(bean.getBody().getSpecifications());
        tvWorkTypeShow.setText(bean.getBody().getUnit());
        // Appending "" turns each numeric value into text. Passing an int straight to setText
        // would select the setText(int) overload, which treats the number as a string resource id.
        tvSignTypeShow.setText(bean.getBody().getDosage() + "");
        tvDaySalayShow.setText(bean.getBody().getQuantity() + "");
        tvSignQuantitiesShow.setText(bean.getBody().getBeforeBudgetPrice() + "");
        tvTotalMoneyShow.setText(bean.getBody().getBeforeBudgetPriceSum() + "");
        tvProjectNameShow.setText(bean.getBody().getBeforeMarketPrice() + "");
        tvOilDeviceShow.setText(bean.getBody().getBeforeMarketPriceSum() + "");
        tvComputationalExpressionsShow.setText(bean.getBody().getFeecodeDetailName());

        code = bean.getBody().getCode();
    }

    @Override
    public Integer getBillId() {
        return getArguments().getInt("id");
    }

    @Override
    public Integer getRCJTag() {
        // Constant 1, the same value PlanRCJFragment reports.
        return 1;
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when a later fragment is removed and this one is shown again, so MainActivity's
        // back callback once more leads to this fragment's moveBack.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields through PlanRCJDetailsFragment_ViewBinding, from the root the
        // base class returns.
        ButterKnife.bind(this, rootView);

        return rootView;
    }
}
