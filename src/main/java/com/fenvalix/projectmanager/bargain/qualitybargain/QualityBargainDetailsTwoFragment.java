/*
 * Shows a bar chart comparing three amounts of one quality contract, together with its project
 * name and code. init registers the fragment on the default EventBus and asks the presenter for
 * data. Any later ContractAnalysisUpdate event triggers a fresh request. setDetailsData stores the
 * body, fills the header, replaces null amounts with zero and builds the chart through
 * MPChartHelper. The dataset it returns is kept so a tap on the chart can toggle the bar value
 * labels. The landscape button opens BarChartLandScapeActivity and passes it the stored body and a
 * type string.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain;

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
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.QualityDetailsTwoPresenter;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityDetailsTwoContract;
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

/**
 * 功能：合同交底-质量合同交底分析-Fragment
 */
public class QualityBargainDetailsTwoFragment extends BaseFragment implements QualityDetailsTwoContract.View {

    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.project_name)
    TextView projectName;
    @BindView(R.id.bargain_number)
    TextView bargainNumber;

    QualityDetailsTwoPresenter presenter;
    @BindView(R.id.change_land)
    ImageView changeLand;
    /**
     * Last body received from the presenter. It is null until the first setDetailsData, and it is
     * what the landscape screen gets.
     */
    private QualityColumnBean.BodyBean bean;
    /**
     * Dataset returned by MPChartHelper, replaced on every chart build. The chart tap handler does
     * nothing while it is null.
     */
    private BarDataSet set;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new QualityDetailsTwoPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        changeLand.setOnClickListener(this);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any data has arrived returns early, because there is no dataset to
                // change yet.
                if (set == null) {
                    return;
                }
                if (!isShowValue) {
                    set.setDrawValues(true);//显示柱形图的值
                    set.setDrawValues(true);//显示柱形图的值
                    isShowValue = true;
                } else {
                    set.setDrawValues(false);
                    set.setDrawValues(false);
                    isShowValue = false;
                }
                // Changing the dataset flag alone does not redraw the chart, so invalidate forces
                // the new label state to appear.
                mChart.invalidate();
            }
        });
    }

    /**
     * Whether value labels are currently drawn. It starts false, and each chart tap flips it.
     */
    private boolean isShowValue;

    /**
     * Only change_land is handled. The body is passed with putSerializable, which requires
     * BodyBean to be Serializable. The "type" string is the key the landscape activity receives.
     */
    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "QualityBargainDetailsFragment");
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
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

        // Registration comes before the request, so an update event posted while loading still
        // triggers a reload.
        EventBus.getDefault().register(this);
        presenter.getDetails();
    }

    /**
     * The event's contents are not read; any ContractAnalysisUpdate simply repeats the full
     * request. Delivery is on the main thread, where the views are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(ContractAnalysisUpdate event) {
        presenter.getDetails();
    }

    @Override
    protected void setCodeBack() {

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
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getItemId() {
        return String.valueOf(getArguments().getInt("id"));
    }

    /**
     * 设置详情数据
     *
     * @param list
     */
    @Override
    public void setDetailsData(QualityColumnBean list) {
        // list and its body are dereferenced directly, so a null response would fail here.
        bean = list.getBody();
        projectName.setText(bean.getProjectName());
        bargainNumber.setText(bean.getCode());
        changeLand.setVisibility(View.VISIBLE);
        // Must run before initChart, which calls toString on these three amounts and would throw
        // on null.
        reinstallBean();
        initChart(bean);
    }

    /**
     * 重新装配bean 保证不空
     */
    private void reinstallBean() {
        // For example, a null cost becomes BigDecimal 0.0 and is charted as a zero-height bar.
        if (bean.getAmountCost() == null)
            bean.setAmountCost(new BigDecimal("0.0"));
        if (bean.getClearingnum() == null)
            bean.setClearingnum(new BigDecimal("0.0"));
        if (bean.getContractAmount() == null)
            bean.setContractAmount(new BigDecimal("0.0"));

    }

    /**
     * 初始化柱状图
     */
    private void initChart(QualityColumnBean.BodyBean bodyBeans) {
        //设置X轴在底部
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Bar order is fixed: contract amount, settlement amount, actual cost. The title, color
        // and value lists all follow the same index order.
        String[] title = new String[]{"合同金额", "结算金额", "实际金额"};
        int[] colors = new int[]{ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_ff747b),
                ContextCompat.getColor(getContext(), R.color.color_ff747b)};
        List<Float> values = new ArrayList<>();
        List<Double> max = new ArrayList<>();
        // Each amount becomes a double through its text, for example 12345.60 becomes 12345.6.
        // These go to the helper as its max list.
        max.add(Double.parseDouble(bodyBeans.getContractAmount().toString()));
        max.add(Double.parseDouble(bodyBeans.getClearingnum().toString()));
        max.add(Double.parseDouble(bodyBeans.getAmountCost().toString()));
        // Bars grow vertically over 2000 ms.
        mChart.animateY(2000);
        // The same amounts are converted to float for the bar heights. Float keeps about seven
        // significant digits, so 123456789.12 is drawn as roughly 1.2345679E8.
        values.add(Float.parseFloat(bodyBeans.getContractAmount() == null ? "0" : bodyBeans.getContractAmount() + ""));
        values.add(Float.parseFloat(bodyBeans.getClearingnum() == null ? "0" : bodyBeans.getClearingnum() + ""));
        values.add(Float.parseFloat(bodyBeans.getAmountCost() == null ? "0" : bodyBeans.getAmountCost() + ""));
        // "单位 ：元" is the unit label, meaning yuan. The returned dataset is kept so the tap handler
        // can toggle its value labels.
        set = MPChartHelper.setBarChart(mChart, title, colors, values, max, "单位 ：元", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);//关闭点击选中

    }


}
