/*
 * Shows the details of one RCJ row in a detail layout and hides the sections it doesn't use. init
 * fills the fields from the row passed in the arguments under data. getDetails, the contract
 * callback for the presenter, fills the same fields and more from an RCJDetailsBean. The getters
 * give argument values to the presenter. Going back, by button or by the activity's back handler,
 * shows the fragment tagged ActualRCJFragment and removes this one.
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
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.ActualRCJDetailsPresenter;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.ActualRCJDetailsContract;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

public class ActualRCJDetailsFragment extends BaseFragment implements ActualRCJDetailsContract.View {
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
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;

    /**
     * Kept as the concrete type; createPresenter returns this same instance to the base class.
     */
    private ActualRCJDetailsPresenter presenter;
    private FirstRCJBean.BodyBean.RowsBean data;
    /**
     * Nothing here assigns this, so getType always returns the empty string.
     */
    private String type = "";

    @Override
    protected BasePresenter createPresenter() {
        return presenter = new ActualRCJDetailsPresenter();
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
        // Hides the four ll rows, the printer button and the cost and expression sections, so only
        // the fields filled below are shown.
        tvTitle.setText("详细信息");
        ll1.setVisibility(View.GONE);
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
        btnSurePrinter.setVisibility(View.GONE);
        llEstimatedCost.setVisibility(View.GONE);
        llEstimatedCostAll.setVisibility(View.GONE);
        llComputationalExpressions.setVisibility(View.GONE);
        // Requires a data argument holding a FirstRCJBean.BodyBean.RowsBean; the bundle built by
        // ActualRCJFragment's item click provides it.
        data = (FirstRCJBean.BodyBean.RowsBean) getArguments().getSerializable("data");
        // Field names do not follow the values: code, type, name, specifications and unit go into
        // these five views, in this order.
        tvGongrenNameShow.setText(data.getCode());
        tvCodeShow.setText(data.getType());
        tvSexShow.setText(data.getName());
        tvIdCardShow.setText(data.getSpecifications());
        tvWorkTypeShow.setText(data.getUnit());
        // Numbers become text through an empty-string prefix, and a null value shows blank rather
        // than the text null, e.g. a quantity of 12 shows 12.
        if(data.getQuantity()==null){
            tvDaySalayShow.setText("");
        }else {
            tvDaySalayShow.setText("" + data.getQuantity());
        }
        if(data.getBeforeMarketPrice()==null){
            tvProjectNameShow.setText("");
        }else {
            tvProjectNameShow.setText(""+data.getBeforeMarketPrice());
        }
        if(data.getBeforeMarketPriceSum()==null){
            tvOilDeviceShow.setText("");
        }else {
            tvOilDeviceShow.setText(""+data.getBeforeMarketPriceSum());
        }
    }

    @Override
    protected void setCodeBack() {
        // Registers this fragment's back handler on the activity. onHiddenChanged calls this again
        // each time the fragment becomes visible, so the handler follows the visible fragment.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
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

    /**
     * Fills the same five text fields as init, plus quantity, budget price and sum, market price
     * and sum, and the fee code detail name; each nullable number follows the same blank-on-null
     * rule.
     */
    @Override
    public void getDetails(RCJDetailsBean bean) {
        tvGongrenNameShow.setText(bean.getBody().getCode());
        tvCodeShow.setText(bean.getBody().getType());
        tvSexShow.setText(bean.getBody().getName());
        tvIdCardShow.setText(bean.getBody().getSpecifications());
        tvWorkTypeShow.setText(bean.getBody().getUnit());
        if(bean.getBody().getQuantity()==null){
            tvDaySalayShow.setText("");
        }else {
            tvDaySalayShow.setText("" + bean.getBody().getQuantity());
        }
        if(bean.getBody().getBeforeBudgetPrice()==null){
            tvSignQuantitiesShow.setText("");
        }else {
            tvSignQuantitiesShow.setText("" + bean.getBody().getBeforeBudgetPrice());
        }
        if(bean.getBody().getBeforeBudgetPriceSum()==null){
            tvTotalMoneyShow.setText("");
        }else {
            tvTotalMoneyShow.setText("" + bean.getBody().getBeforeBudgetPriceSum());
        }
        if(bean.getBody().getBeforeMarketPrice()==null){
            tvProjectNameShow.setText("");
        }else {
            tvProjectNameShow.setText(""+bean.getBody().getBeforeMarketPrice());
        }
        if(bean.getBody().getBeforeMarketPriceSum()==null){
            tvOilDeviceShow.setText("");
        }else {
            tvOilDeviceShow.setText(""+bean.getBody().getBeforeMarketPriceSum());
        }

        // Set without a null check, unlike the numeric fields above.
        tvComputationalExpressionsShow.setText(bean.getBody().getFeecodeDetailName());
    }

    @Override
    public Integer getBillId() {
        // Bundle.getInt returns 0 when the key is absent, which is the case when the fragment is
        // opened from ActualRCJFragment, whose bundle carries only data.
        return getArguments().getInt("id");
    }

    @Override
    public String getCode() {
        // Returns null when the code key is absent; the same holds for name, specifications and
        // unit below.
        return getArguments().getString("code");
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
    public String getProjectId() {
        // Converts the int argument to text, so a missing projectId becomes "0".
        return String.valueOf(getArguments().getInt("projectId"));
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void click(View v) {
        // Only the back image is handled here; clicks on btnSurePrinter, also registered in
        // setListeners, fall to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            default:
                break;
        }
    }

    private void moveBack() {
        // Relies on the list fragment having been added under the tag ActualRCJFragment; it is
        // shown first, then this fragment is deleted.
        ActualRCJFragment fragment = (ActualRCJFragment)FragmentFactory.findFragmentByTag("ActualRCJFragment");
        FragmentFactory.showFragment(fragment);
        FragmentFactory.delFragment(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // When hidden turns false, this fragment is on screen again, so it takes back the
            // activity's back handler.
            setCodeBack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and ButterKnife then fills the @BindView fields from it,
        // so those fields can be used only after this returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
