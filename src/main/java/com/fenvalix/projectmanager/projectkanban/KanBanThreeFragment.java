/*
 * Shows grouped bars of bid, plan and actual cost for each area, from the ProjectBoardMainBean
 * posted on EventBus. Each event stores the bean and its area list, then initChart rebuilds the
 * chart from the list and the three series flags. Tapping a legend row flips its flag, greys or
 * recolours its label, and rebuilds the chart, so only the selected series are drawn. The y-axis
 * renderer installs a formatter whose constructor also sets the fragment's divisor field, and the
 * bar value labels divide by that same field. The landscape button forwards the whole stored bean.
 */
package com.fenvalix.projectmanager.projectkanban;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.ProjectBoardMainBean;
import com.fenvalix.projectmanager.view.MyXAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 看板3页面（柱形图）
 */

public class KanBanThreeFragment extends BaseFragment {

    private ImageView ivImage ;
    private LinearLayout llBid;
    private TextView toubiao11;
    private ImageView point1;
    /**
     * isChose1 controls the bid series (ll_bid, toubiao11), isChose2 the plan series (ll_plan,
     * jihua) and isChose3 the actual series (ll_actual, shiji); all start selected.
     */
    private boolean isChose1 = true;
    private TextView shiji;
    private ImageView point3;
    private boolean isChose2 = true;
    private TextView jihua;
    private ImageView point2;
    private LinearLayout llActual;
    private boolean isChose3 = true;
    private LinearLayout llPlan;
    private boolean isShowValue;
    private TextView chartHint;
    private ImageView changeLand;
    private BarChart chart;
    private List<ProjectBoardMainBean.AreaGraphListBean> areaGraphListBeanList;
    private BarDataSet set1;
    private BarDataSet set2;
    private BarDataSet set3;
    /**
     * Written only by the USVolumeYAxisFormatter constructor and read by the bar value formatter,
     * so value labels use whatever divisor the last axis computation set.
     */
    private int divisor;
    //注释显示/隐藏
    private boolean isShowNote = false;

    private ImageView ivUnit;
    private RelativeLayout rlUit;
    private TextView tv_unit;
    /**
     * Holds the latest event so the landscape screen gets the same data; it stays null until the
     * first event arrives.
     */
    private ProjectBoardMainBean projectBoardMainBean;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        changeLand.setOnClickListener(this);
        llBid.setOnClickListener(this);
        llPlan.setOnClickListener(this);
        llActual.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        // Applies one shared flag to each set that exists; sets are null before the first chart
        // build.
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag follows what is drawn: value labels start off, and the first
                // tap shows them.
                isShowValue = !isShowValue;
                if (set1 != null) set1.setDrawValues(isShowValue);
                if (set2 != null) set2.setDrawValues(isShowValue);
                if (set3 != null) set3.setDrawValues(isShowValue);
                chart.invalidate();
            }
        });
    }

    @Override
    protected void initViews() {
        shiji = (TextView) rootView.findViewById(R.id.shiji);
        point1 = (ImageView) rootView.findViewById(R.id.point1);
        jihua = (TextView) rootView.findViewById(R.id.jihua);
        point2 = (ImageView) rootView.findViewById(R.id.point2);
        toubiao11 = (TextView) rootView.findViewById(R.id.toubiao11);
        point3 = (ImageView) rootView.findViewById(R.id.point3);
        chartHint = (TextView) rootView.findViewById(R.id.chart_hint);
        chart = (BarChart) rootView.findViewById(R.id.chart);
        changeLand = (ImageView) rootView.findViewById(R.id.change_land);
        llActual = (LinearLayout) rootView.findViewById(R.id.ll_actual);
        llPlan = (LinearLayout) rootView.findViewById(R.id.ll_plan);
        llBid = (LinearLayout) rootView.findViewById(R.id.ll_bid);

        ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
        ivUnit = (ImageView) rootView.findViewById(R.id.iv_unit);
        rlUit = (RelativeLayout) rootView.findViewById(R.id.rl_uit);
        tv_unit = (TextView) rootView.findViewById(R.id.tv_unit);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_project_kanban_three;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy; the empty list lets initChart run safely if a
        // legend row is tapped before any event.
        EventBus.getDefault().register(this);
        areaGraphListBeanList = new ArrayList<>();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.change_land:
                Intent intent = new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle b=new Bundle();
                b.putString("type","ProjectKanBanThreeFragment");
                // The whole bean travels in the Bundle as a Serializable under "bean", together
                // with a type string naming this board.
                b.putSerializable("bean", projectBoardMainBean);
                intent.putExtras(b);
                startActivity(intent);
                break;


            //注释显示/隐藏
            case R.id.iv_image:
                if (isShowNote) {
                    ivUnit.setVisibility(View.GONE);
                    isShowNote = false;
                } else {
                    ivUnit.setVisibility(View.VISIBLE);
                    isShowNote = true;
                }
                break;
            // Each legend row flips its flag, sets the label grey when off or its series colour
            // when on, and rebuilds the chart from the current list.
            case R.id.ll_actual:
                if (isChose3) {
                    shiji.setTextColor(getContext().getResources().getColor(R.color.color_b2b2b2));
                    isChose3 = false;
                } else {
                    shiji.setTextColor(getContext().getResources().getColor(R.color.color_85bdee));
                    isChose3 = true;
                }
                initChart();
                break;
            case R.id.ll_bid:
                if (isChose1) {
                    toubiao11.setTextColor(getContext().getResources().getColor(R.color.color_b2b2b2));
                    isChose1 = false;
                } else {
                    toubiao11.setTextColor(getContext().getResources().getColor(R.color.color_ee7978));
                    isChose1 = true;
                }
                initChart();
                break;
            case R.id.ll_plan:
                if (isChose2) {
                    jihua.setTextColor(getContext().getResources().getColor(R.color.color_b2b2b2));
                    isChose2 = false;
                } else {
                    jihua.setTextColor(getContext().getResources().getColor(R.color.color_f8b551));
                    isChose2 = true;
                }
                initChart();
                break;
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(ProjectBoardMainBean event) {
        projectBoardMainBean = event;
        areaGraphListBeanList = event.getAreaGraphList();
        if (areaGraphListBeanList.size() == 0) {
            //没有数据
            changeLand.setVisibility(View.GONE);
            // Clearing removes the old bars, so an empty event does not leave stale data on
            // screen.
            chart.clear();
        } else {
            //有数据
            changeLand.setVisibility(View.VISIBLE);
            chart.setNoDataText("");
            initChart();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Counts the selected series into i; that count decides both visibility and whether bars are
     * grouped.
     */
    private void initChart() {
        int i = 0;
        if (isChose1) i =i+1;
        if (isChose2) i =i+1;
        if (isChose3) i =i+1;
        // With no series selected the chart and landscape button are hidden and the hint shown;
        // the rest of the method still runs and builds an empty data object.
        if (i<1){
            chart.setVisibility(View.INVISIBLE);
            changeLand.setVisibility(View.INVISIBLE);
            chartHint.setVisibility(View.VISIBLE);
        }else {
            chart.setVisibility(View.VISIBLE);
            changeLand.setVisibility(View.VISIBLE);
            chartHint.setVisibility(View.GONE);
        }

        chart.animateY(2500);
        chart.setExtraBottomOffset(15f);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        // The later setLabelCount call, which uses the area count, overrides this 8.
        chart.getXAxis().setLabelCount(8);
        chart.getXAxis().setGranularity(1f);
        chart.getAxisLeft().setValueFormatter(new LargeValueFormatter());//大数值转换
        chart.getAxisRight().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(true);
        Legend l = chart.getLegend();
        l.setEnabled(false);

        // Area names in list order; the x formatter maps bar index j to array[j].
        String[] array = new String[areaGraphListBeanList.size()];
        for (int j = 0; j < areaGraphListBeanList.size(); j++) {
            array[j] = areaGraphListBeanList.get(j).getName();
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(areaGraphListBeanList.size());
        xAxis.setLabelRotationAngle(-20);
        xAxis.setValueFormatter(new MyXAxisValueFormatter(array));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // One series needs no grouping, so axis bounds are left to the library and labels sit
        // under the bars. With two or three series the axis spans 0 to the area count and labels
        // are centred on each grouped slot.
        if (i==1){
            xAxis.setDrawGridLines(true);
            xAxis.resetAxisMinimum();
            xAxis.resetAxisMaximum();
            xAxis.setCenterAxisLabels(false);
        }else {
            xAxis.setDrawGridLines(true);
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(areaGraphListBeanList.size());
            xAxis.setCenterAxisLabels(true);
        }

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        // Fixing the minimum at zero keeps bars rising from the axis even when every value is
        // large.
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        leftAxis.enableGridDashedLine(3f,1f,0);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();
        List<BarEntry> yVals3 = new ArrayList<>();

        // Bar index j is the area position; a null or non-numeric cost string throws here and
        // stops the rebuild.
        for (int j = 0; j < areaGraphListBeanList.size(); j++) {
            if (isChose1)
                yVals1.add(new BarEntry(j, Float.parseFloat(areaGraphListBeanList.get(j).getTenderProjectCost())));
            if (isChose2)
                yVals2.add(new BarEntry(j, Float.parseFloat(areaGraphListBeanList.get(j).getBudgetWorkCost())));
            if (isChose3)
                yVals3.add(new BarEntry(j, Float.parseFloat(areaGraphListBeanList.get(j).getTotalcostall())));
        }
        // New set objects are made on each rebuild with value labels off, whatever isShowValue
        // currently holds.
        if (isChose1){
            set1 = new BarDataSet(yVals1, "投标");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            //设置柱形图颜色
            set1.setColor(ContextCompat.getColor(getContext(), R.color.color_ff6666));
            //设置柱状图上的小数字
            set1.setValueTextSize(10f);
            dataSets.add(set1);
        }
        if (isChose2){
            set2 = new BarDataSet(yVals2, "计划");
            set2.setColor(ContextCompat.getColor(getContext(), R.color.color_f8b551));
            set2.setDrawIcons(false);
            set2.setDrawValues(false);
            set2.setValueTextSize(10f);
            dataSets.add(set2);
        }
        if (isChose3){
            set3 = new BarDataSet(yVals3, "实际");
            set3.setColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
            set3.setDrawIcons(false);
            set3.setDrawValues(false);
            set3.setValueTextSize(10f);
            dataSets.add(set3);
        }


        BarData data = new BarData(dataSets);
        float groupSpace = 0.3f;
        float barSpace = 0f;//组内间距
        // Each group fills exactly one x unit: with three sets, (1 - 0.3) / 3 ≈ 0.233 each, and
        // 0.3 + 3 × 0.233 = 1; with two sets each is 0.35.
        float barWidth = (1f - groupSpace) / dataSets.size();
        if (dataSets.size()>1){
            data.setBarWidth(barWidth);
            // Grouping from x = 0 shifts the bars of area j into the slot from j to j + 1,
            // matching the axis bounds set above.
            data.groupBars((float) 0, groupSpace, barSpace);
        }

        // Value labels use one decimal in units of divisor, and "0.0" is shortened to "0".
        // Example: with a divisor of 10000, 123456 shows "12.3".
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String format = String.format("%.1f", value / divisor);
                if (format == null) {
                    format = "0";
                } else if (format.equals("0.0")) {
                    format = "0";
                }
                return format;
            }
        });


        chart.setData(data);

        // A new renderer is installed on every rebuild, so the divisor is set again whenever the
        // axis is computed with two or more ticks.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(chart.getViewPortHandler(), chart.getAxisLeft(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        chart.setRendererLeftYAxis(yAxisRenderer);
    }

    @Override
    protected void setCodeBack() {

    }


    /**
     * 获取大数值缩写
     */

    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;

        /**
         * Always 10000, whatever the maximum value passed in.
         */
        public int getDivisor(float maxValue) {
            return 10000;
        }

        /**
         * Sets the enclosing fragment's divisor field, not a field of this formatter, which is how
         * the bar labels share the axis unit.
         */
        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            if (value == 0) {
                return "0";
            }
            // Example: 50000 gives "5.00"; 150000 is cast to int and then integer-divided, giving
            // "15".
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
         * When the axis has at least two ticks, a formatter is built from the absolute value of
         * the top tick and replaces the LargeValueFormatter set in initChart.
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
