/*
 * Shows a bar chart that compares three amounts of a machine rental contract: the contract amount,
 * the clearing amount and the amount cost. init registers with EventBus and requests the data, and
 * setDetailsData stores the response body, fills the header fields, replaces null amounts with
 * zero and builds the chart through MPChartHelper. A ContractAnalysisUpdate event triggers the
 * request again. Tapping the chart toggles the value labels, and the changeLand icon opens a
 * landscape view that gets the same body object.
 */
package com.fenvalix.projectmanager.bargain.machinerent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.MachineRentDetailsTwoPresenter;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentDetailsTwoContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ContractAnalysisUpdate;
import com.fenvalix.projectmanager.model.bean.MachineRentColumnBean;
import com.fenvalix.projectmanager.utils.MPChartHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MachineRentDetailsTwoFragment extends BaseFragment implements MachineRentDetailsTwoContract.View {


    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.bargain_number)
    TextView bargainNumber;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.chart_text)
    TextView chartText;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.ll)
    RelativeLayout ll;
    MachineRentDetailsTwoPresenter presenter;
    /**
     * Holds the last response body for the landscape intent; it is null until the first
     * setDetailsData.
     */
    private MachineRentColumnBean.BodyBean bean;
    private boolean isShowValue;
    /**
     * The data set returned by MPChartHelper, kept so the chart click listener can toggle its
     * value labels; isShowValue records whether they are shown.
     */
    private BarDataSet set;

    public MachineRentDetailsTwoFragment() {
    }

    @Override
    protected BasePresenter createPresenter() {
        presenter = new MachineRentDetailsTwoPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        changeLand.setOnClickListener(this);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any data has arrived there is no data set, so a tap on the chart does
                // nothing.
                if (set == null) {
                    return;
                }
                if (!isShowValue) {
                    set.setDrawValues(true);
                    set.setDrawValues(true);
                    isShowValue = true;
                } else {
                    set.setDrawValues(false);
                    set.setDrawValues(false);
                    isShowValue = false;
                }
            }
        });
    }

    /**
     * Delivered on the main thread because the refresh ends up setting views. Any
     * ContractAnalysisUpdate triggers a reload, and the content of the event is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ContractAnalysisUpdate event) {
        presenter.getDetails();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.change_land:
                // changeLand is made VISIBLE only in setDetailsData, after bean has been assigned.
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                // The "type" and "bean" keys must match what BarChartLandScapeActivity reads;
                // "type" tells it which screen the data came from.
                b.putString("type", "MachineRentDetailsFragment");
                b.putSerializable("bean", bean);
                intent.putExtras(b);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_details_two;
    }

    @Override
    protected void init() {
        // Registration also happens in onStart. EventBus throws if this subscriber registers again
        // without unregistering first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {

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
    public String getItemId() {
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setDetailsData(MachineRentColumnBean list) {
        // Needs a non-null response; a null list throws here before any view is touched.
        bean = list.getBody();
        projectName.setText(bean.getProjectName());
        bargainNumber.setText(bean.getCode());
        changeLand.setVisibility(View.VISIBLE);
        // Must run before initChart, which calls toString on all three amounts without a null
        // check.
        reinstallBean();
        initChart(bean);
    }

    private void reinstallBean() {
        if(bean.getAmountCost() == null){
            // A missing amount becomes 0.0, so its bar is drawn at zero instead of the chart
            // failing.
            bean.setAmountCost(new BigDecimal("0.0"));
        }
        if(bean.getClearingNum() == null){
            bean.setClearingNum(new BigDecimal("0.0"));
        }
        if(bean.getContractAmount() == null){
            bean.setContractAmount(new BigDecimal("0.0"));
        }
    }

    private void initChart(MachineRentColumnBean.BodyBean bean) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The labels, the colours in a and the values in both lists share one order: contract
        // amount, clearing amount, amount cost. The last two bars use the same colour.
        String[] x = {"合同金额", "结算金额", "实际金额"};
        int[] a = {ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_ff747b), ContextCompat.getColor(getContext(), R.color.color_ff747b)};
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        // Each amount goes in twice, as a double here and as a float below, and MPChartHelper
        // receives both lists. A float keeps about seven significant digits, so 123456789.12
        // becomes roughly 123456792 as a float.
        doubles.add(Double.parseDouble(bean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(bean.getClearingNum().toString()));
        doubles.add(Double.parseDouble(bean.getAmountCost().toString()));
        // The bars grow upward over 2000 ms when the chart is drawn.
        chart.animateY(2000);
        list.add(Float.parseFloat(bean.getContractAmount() == null ? "0" : (bean.getContractAmount() + "")));
        list.add(Float.parseFloat(bean.getClearingNum() == null ? "0" : (bean.getClearingNum() + "")));
        list.add(Float.parseFloat(bean.getAmountCost() == null ? "0" : (bean.getAmountCost() + "")));
        // The returned data set is stored in set so that chart taps can toggle its value labels.
        set = MPChartHelper.setBarChart(chart, x, a, list, doubles, "单位 ：元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        // Disabling highlight stops taps from selecting a bar; taps go only to the label toggle
        // set up in setListeners.
        set.setHighlightEnabled(false);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Events sent while the fragment is stopped are missed. onStart registers again after a stop.
     */
    @Override
    public void onStop() {
        super.onStop();
        // onStart always registers before any onStop can run, so this unregister always finds a
        // registered subscriber.
        EventBus.getDefault().unregister(this);
    }
}
