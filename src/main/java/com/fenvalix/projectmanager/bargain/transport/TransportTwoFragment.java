/*
 * Shows the analysis of one transport contract: its code, its project name and a three-bar chart
 * of the contract, settlement and actual amounts. init() registers on the default EventBus and
 * asks TransportTwoPresenter for details, which come back through setDetailsData. That method
 * stores the body, fills null amounts with zero, reveals the landscape icon and builds the chart.
 * A ContractAnalysisUpdate event reloads the data, but only while the fragment is registered, from
 * init or onStart until onStop. Tapping the chart toggles value labels, and the icon passes the
 * stored body to BarChartLandScapeActivity.
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.bargain.transport.presenter.TransportTwoPresenter;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportTwoContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ContractAnalysisUpdate;
import com.fenvalix.projectmanager.model.bean.TransportTwoBean;
import com.fenvalix.projectmanager.utils.MPChartHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransportTwoFragment extends BaseFragment implements TransportTwoContract.View {


    private TransportTwoPresenter mPresenter;


    private int id;
    private LinearLayout llCode;
    /**
     * Last body received, set in setDetailsData and sent to the landscape activity; it is null
     * until data arrives.
     */
    private TransportTwoBean.BodyBean bean;
    @BindView(R.id.bargain_number)
    TextView bargainNumber;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.chart_text)
    TextView chartText;
    @BindView(R.id.ll)
    RelativeLayout ll;
    /**
     * Data set returned by MPChartHelper.setBarChart; isShowValue tracks whether its value labels
     * are drawn and starts as false.
     */
    private BarDataSet set;
    private boolean isShowValue;


    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new TransportTwoPresenter();
        return mPresenter;
    }

    @Override
    protected void setListeners() {
        changeLand.setOnClickListener(this);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before the first chart is built do nothing.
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
                // Redraws so the toggled labels appear or disappear at once.
                chart.invalidate();

            }
        });
    }

    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.change_land:
                // changeLand is made visible only in setDetailsData, after bean is assigned. The
                // activity gets the tag "TransportTwoFragment" under "type" and the body as a
                // Serializable extra under "bean".
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "TransportTwoFragment");
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void initViews() {
        llCode = (LinearLayout) rootView.findViewById(R.id.ll_code);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_details_two;
    }

    @Override
    protected void init() {
        // Registration lasts until onStop; onStart registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter.getDetails();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ContractAnalysisUpdate event) {
        mPresenter.getDetails();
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
        // Reads the arguments on each call rather than the id field; getInt returns 0 when the key
        // is missing, giving "0".
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setDetailsData(TransportTwoBean transportTwoBean) {
        if (transportTwoBean != null && transportTwoBean.getBody() != null) {
            bargainNumber.setText(transportTwoBean.getBody().getCode());
            projectName.setText(transportTwoBean.getBody().getProjectName());
            bean = transportTwoBean.getBody();
            // Must run before initChart, which calls toString() on all three amounts without a
            // null check.
            restallBean();
            changeLand.setVisibility(View.VISIBLE);
            initChart(bean);
        }
    }

    private void restallBean() {
        // Null amounts become 0.0 in the stored body itself, so the landscape activity also
        // receives zeros rather than nulls.
        if (bean.getAmountCost() == null) {
            bean.setAmountCost(new BigDecimal("0.0"));
        }
        if (bean.getClearingNum() == null) {
            bean.setClearingNum(new BigDecimal("0.0"));
        }
        if (bean.getContractAmount() == null) {
            bean.setContractAmount(new BigDecimal("0.0"));
        }
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }


    private void initChart(TransportTwoBean.BodyBean bean) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bar order is contract amount, settlement amount, actual amount; the colors and both
        // value lists follow this order by index. The first bar has its own color, and the other
        // two share one.
        String[] labels = new String[]{"合同金额", "结算金额", "实际金额"};
        //设置颜色
        int[] colors = {
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_ff747b),
                ContextCompat.getColor(getContext(), R.color.color_ff747b),
        };
        // The same three values go in twice, as floats and as doubles. A float keeps about seven
        // significant digits, so 12345678.9 becomes 12345679 in list but stays 12345678.9 in
        // doubles.
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        // BigDecimal.toString may use exponent notation such as "1E+3", which parseDouble still
        // reads as 1000.0.
        doubles.add(Double.parseDouble(bean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(bean.getClearingNum().toString()));
        doubles.add(Double.parseDouble(bean.getAmountCost().toString()));
        // Bars grow in over 2000 ms each time data is loaded.
        chart.animateY(2000);
        if (bean.getContractAmount() != null) {
            list.add(Float.parseFloat(bean.getContractAmount() + ""));
        } else {
            list.add(Float.parseFloat("0.0"));
        }
        if (bean.getClearingNum() != null) {
            list.add(Float.parseFloat(bean.getClearingNum() + ""));
        } else {
            list.add(Float.parseFloat("0.0"));
        }
        if (bean.getAmountCost() != null) {
            list.add(Float.parseFloat(bean.getAmountCost() + ""));
        } else {
            list.add(Float.parseFloat("0.0"));
        }
        // The returned data set is kept so the chart tap listener can toggle its value labels. The
        // unit caption and the first bar color are passed along too.
        set = MPChartHelper.setBarChart(chart, labels, colors, list, doubles, "单位 ：元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        // Bars do not highlight when tapped.
        set.setHighlightEnabled(false);
    }
}
