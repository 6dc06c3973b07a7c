/*
 * Shows a bar chart comparing three amounts for one material contract, plus its project name and
 * code. init registers for EventBus events and asks the presenter for the data. setDetailsData
 * stores the body, replaces missing amounts with zero and builds the chart through MPChartHelper.
 * Each ContractAnalysisUpdate event triggers a reload. Tapping the chart toggles the value labels,
 * and the landscape button opens the same bean in BarChartLandScapeActivity. Registration follows
 * onStart and onStop.
 */
package com.fenvalix.projectmanager.bargain.material;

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
import com.fenvalix.projectmanager.bargain.material.presenter.MaterialBargainDetailsTwoPresenter;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainDetailsTwoContract;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ContractAnalysisUpdate;
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.utils.MPChartHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialBargainDetailsTwoFragment extends BaseFragment implements MaterialBargainDetailsTwoContract.View {


    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.chart_text)
    TextView chartText;
    @BindView(R.id.bargain_number)
    TextView bargainNumber;
    @BindView(R.id.chart)
    BarChart chart;


    /**
     * Assigned in createPresenter; used for every load, including event-driven reloads.
     */
    MaterialBargainDetailsTwoPresenter presenter;
    /**
     * Tracks whether value labels are drawn, so each chart tap flips the state.
     */
    private boolean isShowValue = false;
    /**
     * Null until the first chart is built; chart taps before that return early.
     */
    private BarDataSet set;
    /**
     * Last loaded body; it is shared with the landscape screen and modified in place by
     * reinstallBean.
     */
    private MaterialBargainColumnBean.BodyBean bean;


    @Override
    protected BasePresenter createPresenter() {
        return presenter = new MaterialBargainDetailsTwoPresenter();
    }


    @Override
    protected void setListeners() {
        changeLand.setOnClickListener(this);
        // The chart has its own listener, so chart taps do not go through click below.
        chart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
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
    public void click(View view) {
        switch (view.getId()) {
            case R.id.change_land:
                // The "type" string and the serialized bean are what the landscape screen receives
                // in its extras.
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b = new Bundle();
                b.putString("type", "MaterialBargainDetailsFragment");
                // putSerializable accepts the bean because BodyBean is Serializable; the copy
                // includes the zeros written by reinstallBean.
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
        // Registered before loading, so a ContractAnalysisUpdate event triggers a reload; onStop
        // unregisters and onStart registers again.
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

    /**
     * Delivered on the main thread; each update asks the presenter to load the data again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ContractAnalysisUpdate event) {
        presenter.getDetails();
    }

    @Override
    public String getItemId() {
        // Bundle.getInt gives 0 when "id" is missing, so the request id would be "0".
        return String.valueOf(getArguments().getInt("id"));
    }

    @Override
    public void setDetailsData(MaterialBargainColumnBean list) {
        // Kept in the field before anything else, because reinstallBean and the landscape button
        // both read it.
        bean = list.getBody();
        projectName.setText(bean.getProjectName());
        bargainNumber.setText(bean.getCode());
        changeLand.setVisibility(View.VISIBLE);

        reinstallBean();//防止为null后面无法运算

        initChart(bean);
    }

    /**
     * 再安装bean
     * 防止数据为空
     */
    private void reinstallBean() {
        // Writes to the shared bean, so the landscape screen also receives 0.0 instead of null.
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


    private void initChart(MaterialBargainColumnBean.BodyBean bean) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴在底部
        String[] x = new String[]{"合同金额", "结算金额", "实际金额"};
        // Colors are matched to the labels by position: the first bar gets one color and the other
        // two share another.
        int[] a = new int[]{ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_ff747b), ContextCompat.getColor(getContext(), R.color.color_ff747b)};
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        // BigDecimal.toString can use exponent form, for example "1E+3"; parseDouble still reads
        // it as 1000.0.
        doubles.add(Double.parseDouble(bean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(bean.getClearingnum().toString()));
        doubles.add(Double.parseDouble(bean.getAmountCost().toString()));
        //动画效果
        chart.animateY(2000);
        // float keeps about seven significant digits, so 12345678.91 becomes 12345679 in this
        // list, while the double list keeps the cents.
        list.add(Float.parseFloat(bean.getContractAmount() == null ? "0" : bean.getContractAmount() + ""));
        list.add(Float.parseFloat(bean.getClearingnum() == null ? "0" : bean.getClearingnum() + ""));
        list.add(Float.parseFloat(bean.getAmountCost() == null ? "0" : bean.getAmountCost() + ""));

        // The returned data set is kept so chart taps can toggle its value labels.
        set = MPChartHelper.setBarChart(chart, x, a, list, doubles, "单位 ：元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        // With highlighting disabled on the data set, tapping a bar does not mark it.
        set.setHighlightEnabled(false);

    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if a subscriber registers twice, so the check allows both init and
        // onStart to register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, ContractAnalysisUpdate events are not received, so no reload happens
        // until onStart registers again.
        EventBus.getDefault().unregister(this);

    }

}
