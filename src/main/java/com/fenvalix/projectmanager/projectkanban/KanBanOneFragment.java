/*
 * Draws a three-bar cost summary chart from each ProjectBoardMainBean posted on EventBus. The
 * fragment registers with the bus in init and unregisters in onDestroy. Each event sums the bid,
 * plan and actual cost strings of every area row into the three Double totals, then rebuilds the
 * chart through initChart. A chart tap shows or hides the bar value labels. The landscape button
 * sends the same three totals to BarChartLandScapeActivity. The nested renderer swaps in a
 * left-axis formatter that shows values in units of ten thousand.
 */
package com.fenvalix.projectmanager.projectkanban;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProjectBoardMainBean;
import com.fenvalix.projectmanager.utils.MPChartHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.TenantModel;

/**
 * 看板1页面（柱形图）
 */

public class KanBanOneFragment extends BaseFragment {

    /**
     * Starts false; each chart tap flips it, and the value labels are drawn when it was true
     * before the tap, so the first tap hides them.
     */
    private boolean isShowValue;
    private TextView chartHint;
    private ImageView changeLand;
    private BarChart chart;
    private BarDataSet set;
    private ImageView ivImage;
    private List<ProjectBoardMainBean.AreaGraphListBean> areaGraphListBeanList;
    private TextView tvCompanyName;
    //总投标金额
    private Double bidSum = 0.0;
    //总计划成本
    private Double planSum = 0.0;
    //总实际成本
    private Double actualSum = 0.0;
    //注释显示/隐藏
    private boolean isShowNote = false;

    private ImageView ivUnit;
    private RelativeLayout rlUit;
    private TextView tv_unit;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        changeLand.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        // Until the first non-empty event builds the chart, set is null and taps are ignored.
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (set == null) {
                    return;
                }
                if (isShowValue){
                    set.setDrawValues(true);
                    isShowValue = false;
                }else {
                    set.setDrawValues(false);
                    isShowValue = true;
                }
                chart.invalidate();
            }
        });
    }

    @Override
    protected void initViews() {

        tvCompanyName = (TextView) rootView.findViewById(R.id.tv_company_name);
        chartHint = (TextView) rootView.findViewById(R.id.chart_hint);
        chart = (BarChart) rootView.findViewById(R.id.chart);
        changeLand = (ImageView) rootView.findViewById(R.id.change_land);
        ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
        ivUnit = (ImageView) rootView.findViewById(R.id.iv_unit);
        rlUit = (RelativeLayout) rootView.findViewById(R.id.rl_uit);
        tv_unit = (TextView) rootView.findViewById(R.id.tv_unit);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_kanban_one;
    }

    @Override
    protected void init() {
        // Registering here and unregistering in onDestroy bounds the window in which events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        areaGraphListBeanList = new ArrayList<>();
        // Only the first stored tenant row supplies the company name; with no rows the text view
        // keeps its layout text.
        List<TenantModel> daoList = HongYouApplication.getDaoSession().getTenantModelDao().queryBuilder().list();
        if (daoList.size() > 0) {
            tvCompanyName.setText(daoList.get(0).getCompanyName());
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        // An empty no-data text keeps the chart blank until data arrives, instead of showing the
        // library's default message.
        chart.setNoDataText("");
    }

    /**
     * Rebuilds the whole chart each time, so repeated events replace the previous set rather than
     * adding to it.
     */
    private void initChart(Double ItemBill,Double ItemMeasureFee,Double ItemOtherFee) {
        String[] xArray = {"总投标金额","总计划金额","总实际金额"};
        List<Float> y = new ArrayList<>();
        Double aDouble4 = ItemBill ;
        Double aDouble5 = ItemMeasureFee;
        Double aDouble6 = ItemOtherFee;
        List<Double> aDoubles = new ArrayList<>();
        aDoubles.add(aDouble4);
        aDoubles.add(aDouble5);
        aDoubles.add(aDouble6);
        // Each total goes through its string form to become a float for the bar heights; the
        // full-precision doubles in aDoubles go to the helper alongside them.
        y.add(Float.parseFloat(String.valueOf(ItemBill)));
        y.add(Float.parseFloat(String.valueOf(ItemMeasureFee)));
        y.add(Float.parseFloat(String.valueOf(ItemOtherFee)));
        int[] colors = {
                ContextCompat.getColor(getContext(), R.color.color_ee7978),
                ContextCompat.getColor(getContext(), R.color.color_f8b551),
                ContextCompat.getColor(getContext(), R.color.color_85bdee),
        };
        // The returned data set is kept in the field so the chart's tap listener can turn its
        // value labels on and off.
        set = MPChartHelper.setPoolBarChart2(chart, xArray, colors, y, aDoubles,"成本汇总",ContextCompat.getColor(getContext(),R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        chart.animateY(2500);
        chart.setExtraBottomOffset(15f);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setLabelCount(3);
        chart.getXAxis().setGranularity(1f);
        // This formatter holds only until the custom renderer below recomputes the axis with two
        // or more labels and replaces it.
        chart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        chart.getAxisRight().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));


        // Installed after the data is set, so the left axis labels from now on are computed
        // through the renderer's override.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(chart.getViewPortHandler(), chart.getAxisLeft(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        chart.setRendererLeftYAxis(yAxisRenderer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b=new Bundle();
                // The landscape screen receives the three totals as doubles plus a type string
                // naming this board; before any data the totals are all 0.0.
                b.putString("type","ProjectKanBanOneFragment");
                b.putDouble("bidSum",bidSum);
                b.putDouble("planSum",planSum);
                b.putDouble("actualSum",actualSum);
                intent.putExtras(b);
                startActivity(intent);
                break;

            //注释显示/隐藏
            case R.id.iv_image:
                // Only the unit image changes visibility; isShowNote tracks which state the next
                // tap will switch away from.
                if (isShowNote) {
                    ivUnit.setVisibility(View.GONE);
                    isShowNote = false;
                } else {
                    ivUnit.setVisibility(View.VISIBLE);
                    isShowNote = true;
                }
                break;
        }
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread whatever this method's
     * name suggests.
     */
    @Subscribe
    public void onEventMainThread(ProjectBoardMainBean event) {
        areaGraphListBeanList = event.getAreaGraphList();
        // An empty list only hides the landscape button; the chart and totals from an earlier
        // event stay as they were.
        if (areaGraphListBeanList.size() == 0) {
            //没有数据
            changeLand.setVisibility(View.GONE);
        } else {
            //有数据
            bidSum = planSum = actualSum = 0.0;
            for (int i = 0; i < areaGraphListBeanList.size(); i++) {
                // Each event's rows make the totals afresh. A null or non-numeric cost string throws here.
                bidSum = bidSum + Double.parseDouble(areaGraphListBeanList.get(i).getTenderProjectCost());
                planSum = planSum + Double.parseDouble(areaGraphListBeanList.get(i).getBudgetWorkCost());
                actualSum = actualSum + Double.parseDouble(areaGraphListBeanList.get(i).getTotalcostall());
            }
            changeLand.setVisibility(View.VISIBLE);
            // Example: rows with bid costs "100" and "250" give bidSum 350.0, which becomes the
            // first bar.
            initChart(bidSum, planSum, actualSum);
        }
    }

    /**
     * 获取大数值缩写
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        private static final int TEN_THOUSAND = 10000;
        private static final int HUNDRED_MILLION = 100000000;

        /**
         * The divisor is always 10000 whatever maximum is passed, so every axis label is in units
         * of ten thousand.
         */
        public int getDivisor(float maxValue) {
            int gerNum = (int) Math.floor(Math.log10(maxValue));
            return 10000;
        }

        private int divisor;

        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value == 0) {
                return "0";
            }
            // Example: 50000 gives "5.00"; 125000 reaches the last line, where the cast applies
            // before the division, so integer division gives "12".
            if (value < 70000) {
                return String.format("%.2f", value / divisor);
            }
            return "" + (int) value / divisor;
        }
    }

    /**
     * y轴渲染
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        /**
         * After the base class lays out the ticks, whenever there are two or more, a new formatter
         * is built from the absolute value of the top tick and set on the axis, overriding the one
         * set in initChart.
         */
        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            super.computeAxis(yMin, yMax, inverted);
            if (mYAxis.mEntryCount > 1) {
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]); // 顶端Y轴刻度
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }

    }
}
