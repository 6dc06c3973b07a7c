/*
 * Shows one contract's project name and code, plus a three-bar chart of its contract, clearing and
 * cost amounts, as the view side of QualityDetailsTwoContract. createPresenter keeps the presenter
 * in a field so that init can register the fragment on the default EventBus and request details at
 * once. Each ContractAnalysisUpdate event requests them again. setDetailsData receives the loaded
 * body, fills the text views, replaces null amounts with zero and rebuilds the chart. The stored
 * bean and bar data set are shared with the tap handlers: a chart tap toggles value labels, and
 * the landscape button passes the bean to another screen.
 */
package com.fenvalix.projectmanager.bargain.build;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.bargain.build.presenter.QualityDetailsTwoPresenter;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityDetailsTwoContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ContractAnalysisUpdate;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;
import com.fenvalix.projectmanager.utils.MPChartHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QualityBargainDetailsTwoFragment extends BaseFragment implements QualityDetailsTwoContract.View {

    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.bargain_number)
    TextView bargainNumber;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.change_land)
    ImageView changeLand;
    /**
     * Null until setDetailsData runs. After that it holds the latest body, with null amounts
     * already replaced by zero.
     */
    private QualityColumnBean.BodyBean bean;
    /**
     * Tracks whether set currently draws value labels; it starts false, so the first chart tap
     * turns labels on.
     */
    private boolean isShowValue;
    QualityDetailsTwoPresenter presenter;
    /**
     * Bar data set from the last initChart call, or null before the first load.
     */
    private BarDataSet set;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a field as well as returned, because init and the event handler call it
        // directly.
        presenter = new QualityDetailsTwoPresenter();
        return presenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        changeLand.setOnClickListener(this);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before any data has loaded do nothing, because no data set
                // exists yet.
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

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_quality_details_two;
    }

    @Override
    protected void init() {
        // Registers the @Subscribe method below on the default bus, then loads the details once.
        EventBus.getDefault().register(this);

        presenter.getDetails();
    }

    /**
     * Delivered on the main thread, so each reload started here can safely touch the views when
     * its result arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ContractAnalysisUpdate event) {
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.change_land:
                // Puts the type key and the current bean into the extras under "type" and "bean".
                // The button becomes visible only in setDetailsData, after bean has been set.
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "QualityBargainDetailsFragment");
                b.putSerializable("bean", bean);
                intent.putExtras(b);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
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
        // Closes the dialog that showLoading opened.
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getItemId() {
        // The id is stored as an int argument and returned as text; for example, 42 becomes "42".
        // If the key is absent, Bundle.getInt returns 0, which gives "0".
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setDetailsData(QualityColumnBean list) {
        // Overwritten on every load, so the landscape button always passes the latest body.
        bean = list.getBody();

        projectName.setText(bean.getProjectName());
        bargainNumber.setText(bean.getCode());

        changeLand.setVisibility(View.VISIBLE);
        // Must run before initChart, whose toString calls on the three amounts would throw on
        // null.
        reinstallBean();
        initChart(bean);
    }

    // Replaces missing amounts with zero so the chart can be built.
    private void reinstallBean() {
        // Each amount is checked on its own. For example, contract 1200 with null clearing and
        // null cost becomes 1200, 0.0 and 0.0, giving one filled bar and two empty ones.
        if (bean.getAmountCost() == null) {
            bean.setAmountCost(new BigDecimal("0.0"));
        }
        if (bean.getClearingnum() == null) {
            bean.setClearingnum(new BigDecimal("0.0"));
        }
        if (bean.getContractAmount() == null) {
            bean.setContractAmount(new BigDecimal("0.0"));
        }
    }

    private void initChart(QualityColumnBean.BodyBean bean) {
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bar order is fixed as contract, clearing, then cost, matching the order in which values
        // are added below. The first bar takes one colour and the other two share a second.
        String[] x = {"合同金额", "结算金额", "实际金额"};
        int[] a = {
                ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_ff747b),
                ContextCompat.getColor(getContext(), R.color.color_ff747b)
        };
        List<Float> list = new ArrayList<Float>();
        // doubles holds the three amounts as doubles and list holds float copies of the same
        // amounts; both go to MPChartHelper. For example, 1500.50 becomes 1500.5 in each.
        List<Double> doubles = new ArrayList<>();

        doubles.add(Double.parseDouble(bean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(bean.getClearingnum().toString()));
        doubles.add(Double.parseDouble(bean.getAmountCost().toString()));

        mChart.animateY(2000);
        list.add(Float.parseFloat(bean.getContractAmount() == null ? "0" : "" + bean.getContractAmount()));
        list.add(Float.parseFloat(bean.getClearingnum() == null ? "0" : "" + bean.getClearingnum()));
        list.add(Float.parseFloat(bean.getAmountCost() == null ? "0" : "" + bean.getAmountCost()));
        // The returned data set is kept so the chart tap can toggle its labels. Highlighting is
        // then disabled so that tapping a bar does not mark it.
        set = MPChartHelper.setBarChart(mChart, x, a, list, doubles, "单位 ："+ "元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
    }
}
