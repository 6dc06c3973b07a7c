/*
 * Shows one item's project name, code and a three-bar chart of its amounts. The item id comes from
 * the fragment arguments. init registers for EventBus updates and asks the presenter for details.
 * The presenter answers through setDetailsData, which fills the header, turns missing amounts into
 * zero, and builds the chart. After that the chart and the landscape icon react to taps, and every
 * ContractAnalysisUpdate event fetches the details again.
 */
package com.fenvalix.projectmanager.bargain.profession;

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
import com.fenvalix.projectmanager.bargain.profession.presenter.ProfessionTwoPresenter;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionTwoContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ContractAnalysisUpdate;
import com.fenvalix.projectmanager.model.bean.ProfessionTwoBean;
import com.fenvalix.projectmanager.utils.MPChartHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfessionTwoFragment extends BaseFragment implements ProfessionTwoContract.View {
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.bargain_number)
    TextView bargainNumber;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.chart_text)
    TextView chartText;
    @BindView(R.id.chart)
    BarChart chart;
    @BindView(R.id.ll)
    RelativeLayout ll;
    private int id;
    private ProfessionTwoPresenter mPresenter;
    /**
     * Body of the latest details response. It stays null until setDetailsData runs, and it is the
     * object handed to the landscape screen.
     */
    private ProfessionTwoBean.BodyBean bean;
    /**
     * Whether value labels are drawn on the bars; each chart tap flips it.
     */
    private boolean isShowValue;
    /**
     * Data set returned by the chart helper. It is null until initChart has run.
     */
    private BarDataSet set;

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.change_land:
                // Opens the landscape chart screen with a fixed "type" string and the current bean
                // as a Serializable extra under "bean".
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b=new Bundle();
                b.putString("type", "ProfessionBargainDetailsFragment");
                b.putSerializable("bean", bean);
                intent.putExtras(b);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        mPresenter = new ProfessionTwoPresenter();
        return mPresenter;
    }

    @Override
    protected void setListeners() {
        changeLand.setOnClickListener(this);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any data has loaded has no data set to change, so it is ignored.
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
                // The label change only shows after the chart is redrawn.
                chart.invalidate();
            }
        });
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
        // Registering before the fetch means an update event posted while the request is running
        // still triggers a reload. mPresenter must already have been set by createPresenter.
        EventBus.getDefault().register(this);
        mPresenter.getDetails();
    }

    @Override
    protected void setCodeBack() {
    }

    @Override
    public void showSuccessMsg() {
    }

    //EventBus触发的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ContractAnalysisUpdate event) {
        // ThreadMode.MAIN delivers the event on the UI thread, so the reload starts from the main
        // thread.
        mPresenter.getDetails();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Update events that arrive after onStop are no longer delivered to this fragment.
        EventBus.getDefault().unregister(this);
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
        // Reads the int "id" argument and returns it as text, e.g. 42 becomes "42". Bundle.getInt
        // gives 0 when the key is absent.
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setDetailsData(ProfessionTwoBean professionTwoBean) {
        bean = professionTwoBean.getBody();
        projectName.setText(bean.getProjectName());
        bargainNumber.setText(bean.getCode());
        changeLand.setVisibility(View.VISIBLE);
        // This must run before initChart, which calls toString on all three amounts and would fail
        // on a null one.
        reinstallBean();
        initChart(bean);
    }

    private void reinstallBean() {
        // Missing amounts are replaced in the bean itself, so the landscape screen also receives
        // zeros.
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

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    private void initChart(ProfessionTwoBean.BodyBean body) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The label order must match the order in which the amounts are added below: contract
        // amount, settlement amount, actual cost.
        String[] x = {"合同金额", "结算金额", "实际金额"};
        int[] colors = { ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_ff747b),
                ContextCompat.getColor(getContext(), R.color.color_ff747b)
        };
        // The same three values go into both lists, once as floats and once as doubles. A float
        // keeps only about seven significant digits, so "12345678.91" loses its cents there but
        // not in the double list.
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        doubles.add(Double.parseDouble(body.getContractAmount().toString()));
        doubles.add(Double.parseDouble(body.getClearingnum().toString()));
        doubles.add(Double.parseDouble(body.getAmountCost().toString()));
        chart.animateY(2000);
        list.add(Float.parseFloat(body.getContractAmount() == null ? "0" : body.getContractAmount() + ""));
        list.add(Float.parseFloat(body.getClearingnum() == null ? "0" : body.getClearingnum() + ""));
        list.add(Float.parseFloat(body.getAmountCost() == null ? "0" : body.getAmountCost() + ""));
        set = MPChartHelper.setBarChart(chart, x, colors, list, doubles, "单位 ：元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        // Highlighting is turned off so that a tap on a bar does not highlight it.
        set.setHighlightEnabled(false);
    }
}
