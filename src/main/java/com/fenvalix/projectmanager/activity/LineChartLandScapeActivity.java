/*
 * Shows a landscape line chart of up to three cost series over time, drawn from one of two
 * serialized beans passed in the launching intent, with three toggle buttons that add or remove
 * each series. onCreate reads the extras, and the "type" string picks which bean and which
 * refresh/setData pair is used. Every toggle in onClick clears the chart and reruns that same
 * pair. The refresh method chooses between a text hint and the chart, sizes the Y axis from the
 * selected series, then has setData build one LineDataSet per selected series. A custom left-axis
 * renderer installs a formatter that stores the shared divisor field, and both the axis labels and
 * the data value formatter divide by that field.
 */
package com.fenvalix.projectmanager.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanDetailsBean;
import com.fenvalix.projectmanager.utils.SaveSecondUtil;
import com.fenvalix.projectmanager.utils.UIUtils;
import com.fenvalix.projectmanager.view.MyMarkerView;
import com.fenvalix.projectmanager.view.MyXAxisValueFormatter;
import com.zhy.autolayout.AutoLayoutActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Implements View.OnClickListener so that one onClick handles the back button, the three series
 * toggles and the unit-note image.
 */
public class LineChartLandScapeActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * ButterKnife fills these views in onCreate, so they stay null until ButterKnife.bind has run
     * and must not be touched before it.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rbt1_tv)
    TextView rbt1Tv;
    @BindView(R.id.rbt2_tv)
    TextView rbt2Tv;
    @BindView(R.id.rbt3_tv)
    TextView rbt3Tv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.chart_hint)
    TextView chartHint;
    /**
     * A single chart is reused on every refresh; onClick clears it and the refresh methods
     * configure it again.
     */
    @BindView(R.id.fragment_home_page_one_chart)
    LineChart mChart;
    @BindView(R.id.rbt1)
    LinearLayout rbt1;
    @BindView(R.id.rbt2)
    LinearLayout rbt2;
    @BindView(R.id.rbt3)
    LinearLayout rbt3;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_unit)
    ImageView iv_unit;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.rl_uit)
    RelativeLayout rl_uit;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Only the bean that matches type is read; the other one may be absent from the extras and
     * stay null.
     */
    private HomeTimeCostGraphBean homeChartBean;
    private ProjectKanBanDetailsBean projectKanBanDetailsBean;
    /**
     * Each setData call rebuilds these for the selected series only, so a deselected series keeps
     * its previous object in its field but is not added to the chart data.
     */
    LineDataSet set1, set2, set3;
    /**
     * The value is compared with "ProjectKanBanDetailsFragment" in onCreate and onClick; any other
     * value, including null, takes the homeChartBean path.
     */
    private String type;
    boolean showValue;
    /**
     * The three series flags start true, so all series are drawn on first display. The flags gate
     * the Y-axis maximum, dataset building and the marker's constructor arguments. isShowNote
     * mirrors the visibility of iv_unit.
     */
    private boolean isChose1 = true, isChose2 = true, isChose3 = true, isShowNote = false;
    /**
     * The refresh methods create a new marker on each chart build so that it gets the current
     * series flags; onClick tears the old one down first.
     */
    private MyMarkerView mmv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_land_scape);
        // Binding has to follow setContentView, because ButterKnife looks up the annotated ids in
        // the layout that was just inflated.
        ButterKnife.bind(this);
        //切换为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        tvTitle.setText("时间成本曲线图");
        // The same listener is registered on all five views, and onClick tells them apart by view
        // id.
        ivBack.setOnClickListener(this);
        rbt1.setOnClickListener(this);
        rbt2.setOnClickListener(this);
        rbt3.setOnClickListener(this);
        iv_image.setOnClickListener(this);

        // Expects the intent to carry extras. The bean for the chosen path must be non-null,
        // because the refresh methods call getData on it straight away.
        Bundle bundle = getIntent().getExtras();
        homeChartBean = (HomeTimeCostGraphBean) bundle.getSerializable("bean");
        projectKanBanDetailsBean = (ProjectKanBanDetailsBean) bundle.getSerializable("projectKanBanDetailsBean");
        type = bundle.getString("type");
        // The same branch is repeated in each toggle case of onClick, so the data source stays
        // fixed for the life of the activity.
        if ("ProjectKanBanDetailsFragment".equals(type)) {
            refreshChart1();
        } else {
            refreshChart();
        }
    }

    /* 刷新界面 */
    private void refreshChart() {
        // Has three outcomes by row count. Null or empty data shows a no-cost hint. Exactly one
        // row hides the chart and prints that row as text. Two or more rows set up the chart,
        // compute the Y maximum, build the data through setData and install the custom Y renderer.
        if (homeChartBean.getData() != null && homeChartBean.getData().size() > 0) {
            // A line needs at least two points, so a single record is shown as text instead, with
            // its date followed by the three costs, separated by blank lines.
            if (homeChartBean.getData().size() < 2) {
                // INVISIBLE, not GONE, keeps the chart's space in the layout while chartHint
                // carries the content.
                mChart.setVisibility(View.INVISIBLE);
                rl_uit.setVisibility(View.GONE);
                String s = homeChartBean.getData().get(0).getUpdateat() + "\n\n计划工作预算费用  " + homeChartBean.getData().get(0).getBudgetWorkCost() + "\n\n已完成工作预算费用  " + homeChartBean.getData().get(0).getBudgetFinishedCost() + "\n\n已完成工作实际费用  " + homeChartBean.getData().get(0).getTotalcostall();
                chartHint.setText(s);
            } else {
                mChart.setVisibility(View.VISIBLE);
                rl_uit.setVisibility(View.GONE);
                mChart.setDragEnabled(false);
                mChart.setScaleEnabled(false);
                // The marker gets the rows and the current flags at construction, which is why
                // every toggle rebuilds it through this method.
                mmv = new MyMarkerView(UIUtils.getContext(), "HomePageOneFragment", homeChartBean.getData(), isChose1, isChose2, isChose3);
                mChart.setMarker(mmv);
                XAxis xAxis = mChart.getXAxis();
                Legend lineDataSets = mChart.getLegend();
                lineDataSets.setEnabled(false);
                // One label per row. Index 0 is blank and every other index shows that row's
                // updateat, so rows A, B and C give the labels "", B and C.
                String[] x = new String[homeChartBean.getData().size()];
                for (int i = 0; i < homeChartBean.getData().size(); i++) {
                    if (i == 0) {
                        x[i] = "";
                    } else {
                        x[i] = homeChartBean.getData().get(i).getUpdateat();
                    }
                }
                // A granularity of 1 and a label count equal to the row count keep one label per
                // entry index, matching the x values 0..count-1 that setData assigns.
                xAxis.setGranularity(1.0f);
                xAxis.setLabelCount(homeChartBean.getData().size());
                xAxis.setLabelRotationAngle(-20.0f);
                xAxis.setAvoidFirstLastClipping(false);
                xAxis.setValueFormatter(new MyXAxisValueFormatter(x));
                mChart.setDoubleTapToZoomEnabled(false);
                mChart.animateY(2500, Easing.EasingOption.EaseInSine);
                mChart.setExtraBottomOffset(5f);
                mChart.getDescription().setEnabled(false);
                mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                mChart.getXAxis().setDrawGridLines(true);
                YAxis lyAxis = mChart.getAxisRight();
                lyAxis.setEnabled(false);
                mChart.setDoubleTapToZoomEnabled(false);
                mChart.setGridBackgroundColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_f4));
                YAxis leftAxis = mChart.getAxisLeft();
                leftAxis.setDrawGridLines(true);
                leftAxis.setSpaceBottom(0f);
                leftAxis.enableGridDashedLine(3f, 1f, 0f);
                // The axis starts at zero and setSpaceBottom(0) adds no padding below it.
                leftAxis.setAxisMinValue(0f);
                float maxNumber = 0;
                // Takes the largest cost among the selected series only, so deselecting a tall
                // series shrinks the axis. Null costs are skipped, and a non-numeric string makes
                // Float.parseFloat throw NumberFormatException.
                for (int i = 0; i < homeChartBean.getData().size(); i++) {
                    if (isChose1) {
                        if (homeChartBean.getData().get(i).getBudgetWorkCost() != null && maxNumber < Float.parseFloat(homeChartBean.getData().get(i).getBudgetWorkCost())) {
                            maxNumber = Float.parseFloat(homeChartBean.getData().get(i).getBudgetWorkCost());
                        }
                    }
                    if (isChose2) {
                        if (homeChartBean.getData().get(i).getBudgetFinishedCost() != null && maxNumber < Float.parseFloat(homeChartBean.getData().get(i).getBudgetFinishedCost())) {
                            maxNumber = Float.parseFloat(homeChartBean.getData().get(i).getBudgetFinishedCost());
                        }
                    }
                    if (isChose3) {
                        if (homeChartBean.getData().get(i).getTotalcostall() != null && maxNumber < Float.parseFloat(homeChartBean.getData().get(i).getTotalcostall())) {
                            maxNumber = Float.parseFloat(homeChartBean.getData().get(i).getTotalcostall());
                        }
                    }
                }
                // Keeps at least 0..10 visible, which also covers the case where every series is
                // deselected and maxNumber stays 0. Otherwise it adds 30% headroom, so a peak of
                // 200000 gives an axis maximum of 260000.
                if (maxNumber < 10) {
                    leftAxis.setAxisMaxValue(10);
                } else {
                    leftAxis.setAxisMaxValue(maxNumber * (float) 1.3);
                }
                mChart.setExtraRightOffset(30f);
                // Passes the row count so that setData reads rows 0..size-1, one entry per label.
                setData(homeChartBean.getData().size(), 10);
                // The renderer is replaced on each refresh. Its computeAxis runs when the chart
                // lays out the axis, and at that point it installs the formatter that sets
                // divisor.
                CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
                mChart.setRendererLeftYAxis(yAxisRenderer);
            }
        } else {
            // Reached when getData is null or empty; the chart is hidden and only the hint text
            // shows.
            mChart.setVisibility(View.INVISIBLE);
            rl_uit.setVisibility(View.GONE);
            chartHint.setText("暂未产生成本");
        }
    }

    /**
     * Mirrors refreshChart for projectKanBanDetailsBean, with the same three outcomes. It passes
     * the "ProjectKanBanDetailsFragment" tag to the marker and builds the data through setData1.
     */
    private void refreshChart1() {
        if (projectKanBanDetailsBean.getData() != null && projectKanBanDetailsBean.getData().size() > 0) {
            if (projectKanBanDetailsBean.getData().size() < 2) {
                mChart.setVisibility(View.INVISIBLE);
                rl_uit.setVisibility(View.GONE);
                String s = projectKanBanDetailsBean.getData().get(0).getUpdateat() + "\n\n计划工作预算费用  " + projectKanBanDetailsBean.getData().get(0).getBudgetWorkCost() + "\n\n已完成工作预算费用  " + projectKanBanDetailsBean.getData().get(0).getBudgetFinishedCost() + "\n\n已完成工作实际费用  " + projectKanBanDetailsBean.getData().get(0).getTotalcostall();
                chartHint.setText(s);
            } else {
                mChart.setVisibility(View.VISIBLE);
                rl_uit.setVisibility(View.GONE);
                mChart.setDragEnabled(false);
                mChart.setScaleEnabled(false);
                XAxis xAxis = mChart.getXAxis();
                Legend lineDataSets = mChart.getLegend();
                lineDataSets.setEnabled(false);
                String[] x = new String[projectKanBanDetailsBean.getData().size()];
                for (int i = 0; i < projectKanBanDetailsBean.getData().size(); i++) {
                    if (i == 0) {
                        x[i] = "";
                    } else {
                        x[i] = projectKanBanDetailsBean.getData().get(i).getUpdateat();
                    }
                }
                xAxis.setGranularity(1f);
                xAxis.setLabelCount(projectKanBanDetailsBean.getData().size());
                xAxis.setLabelRotationAngle(-20.0f);
                xAxis.setAvoidFirstLastClipping(false);
                xAxis.setValueFormatter(new MyXAxisValueFormatter(x));
                mChart.setDoubleTapToZoomEnabled(false);
                mChart.animateY(2500, Easing.EasingOption.EaseInSine);
                mChart.setExtraBottomOffset(5f);
                mChart.getDescription().setEnabled(false);
                mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                mChart.getXAxis().setDrawGridLines(true);
                YAxis lyAxis = mChart.getAxisRight();
                lyAxis.setEnabled(false);
                mChart.setDoubleTapToZoomEnabled(false);
                mChart.setGridBackgroundColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_f4));
                // Here the marker is attached after the axis setup. All of this configuration is
                // applied before setData1, so the order has no visible effect.
                mmv = new MyMarkerView(UIUtils.getContext(), "ProjectKanBanDetailsFragment", projectKanBanDetailsBean.getData(), isChose1, isChose2, isChose3);
                mChart.setMarker(mmv);
                YAxis leftAxis = mChart.getAxisLeft();
                leftAxis.setDrawGridLines(true);
                leftAxis.setSpaceBottom(0f);
                leftAxis.enableGridDashedLine(3f, 1f, 0f);
                leftAxis.setAxisMinValue(0f);
                float maxNumber = 0;

                // Same maximum search as in refreshChart, with the same handling of null costs and
                // number parsing, but over the detail rows.
                for (int i = 0; i < projectKanBanDetailsBean.getData().size(); i++) {
                    if (isChose1) {
                        if (projectKanBanDetailsBean.getData().get(i).getBudgetWorkCost() != null && maxNumber < Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getBudgetWorkCost())) {
                            maxNumber = Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getBudgetWorkCost());
                        }
                    }
                    if (isChose2) {
                        if (projectKanBanDetailsBean.getData().get(i).getBudgetFinishedCost() != null && maxNumber < Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getBudgetFinishedCost())) {
                            maxNumber = Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getBudgetFinishedCost());
                        }
                    }
                    if (isChose3) {
                        if (projectKanBanDetailsBean.getData().get(i).getTotalcostall() != null && maxNumber < Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getTotalcostall())) {
                            maxNumber = Float.parseFloat(projectKanBanDetailsBean.getData().get(i).getTotalcostall());
                        }
                    }
                }
                // Same floor of 10 and 1.3 headroom factor as refreshChart; for example, a peak of
                // 50 gives an axis maximum of 65.
                if (maxNumber < 10) {
                    leftAxis.setAxisMaxValue(10);

                } else {
                    leftAxis.setAxisMaxValue(maxNumber * (float) 1.3);
                }
                mChart.setExtraRightOffset(30f);
                // The row count again fixes the number of entries per series.
                setData1(projectKanBanDetailsBean.getData().size(), 10);
                CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getTransformer(YAxis.AxisDependency.LEFT));
                mChart.setRendererLeftYAxis(yAxisRenderer);
            }
        } else {
            mChart.setVisibility(View.INVISIBLE);
            rl_uit.setVisibility(View.GONE);
            chartHint.setText("暂未产生成本");
        }
    }

    /**
     * Shared between the outer class and both inner formatter classes. It is 0 until the first
     * USVolumeYAxisFormatter is constructed, and it is then overwritten by each new formatter.
     */
    private int divisor;

    /**
     * A non-static inner class, so it has an enclosing activity instance, which it needs to
     * construct the inner USVolumeYAxisFormatter that writes the outer divisor.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {

        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            // The super call fills mEntries and mEntryCount for the current range, so the top
            // label can only be read after it.
            super.computeAxis(yMin, yMax, inverted);

            // With zero or one label, no formatter is installed, and whatever formatter the axis
            // already had stays in use.
            if (mYAxis.mEntryCount > 1) {
                // Reads the last, highest computed label. For example, labels 0, 65000, ...,
                // 260000 pass 260000 to the formatter.
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount - 1]);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }

    /**
     * Formats left-axis labels by dividing by the outer divisor field. Its constructor updates
     * that field, so the most recently created instance decides the divisor for every formatter in
     * the activity.
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {

        private static final int HUNDRED_MILLION = 100000000;
        private static final int TEN_THOUSAND = 1000;

        public USVolumeYAxisFormatter(float maxVolume) {
            // Writes the activity field rather than an instance field, so the data value
            // formatters in setData and setData1 pick up the same divisor.
            divisor = getDivisor(maxVolume);
        }

        /**
         * Returns 10000 for any input.
         */
        public int getDivisor(float maxValue) {

            int i = (int) Math.floor(Math.log10(maxValue));
            return 10000;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String s;
            // An exact zero prints as "0" with no decimals.
            if (value == 0) {
                s = "0";
            } else if (value < 70000) {

                // Below 70000 the label keeps two decimals: 25000 with divisor 10000 gives "2.50".
                // Negative values also fall into this branch.
                s = String.format("%.2f", value / divisor);

            } else {
                // From 70000 up, the cast happens before the division, so this is integer division
                // that truncates: 265000 gives 26.
                s = (int) value / divisor + "";
            }
            return s;
        }
    }

    /**
     * Builds one LineDataSet per selected series from homeChartBean rows 0..count-1, so count must
     * not exceed the row count. It then installs the result as the chart's data. The range
     * argument is not read.
     */
    private void setData(int count, float range) {

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // With no series selected, it hides the chart, the unit area and tv_unit and shows the
        // no-cost hint. It still goes on to set an empty LineData. A later toggle back on makes
        // refreshChart set the chart visible again.
        if (!isChose1 && !isChose2 && !isChose3) {
            mChart.setVisibility(View.INVISIBLE);
            rl_uit.setVisibility(View.GONE);
            tv_unit.setVisibility(View.GONE);
            chartHint.setText("暂未产生成本");
        } else {
            tv_unit.setVisibility(View.VISIBLE);

        }
        if (isChose1) {
            ArrayList<Entry> values = new ArrayList<>();

            // The x value is the row index j, which lines up with the label array built in
            // refreshChart.
            for (int j = 0; j < count; j++) {
                // A null cost becomes 0. Otherwise the string is parsed as a double, passed
                // through SaveSecondUtil.saveSecond and converted to float via BigDecimal. A
                // non-numeric string throws NumberFormatException.
                values.add(new Entry(
                        j,
                        homeChartBean.getData().get(j).getBudgetWorkCost() == null ? 0 : new BigDecimal(SaveSecondUtil.saveSecond(Double.parseDouble(homeChartBean.getData().get(j).getBudgetWorkCost()))).floatValue(),

                        null));
            }
            set1 = new LineDataSet(values, "计划工作预算费用");

            // Horizontal Bezier mode draws smoothed curves. Values and circles are turned off on
            // every set, so only the lines themselves are painted.
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff6666));
            set1.setLineWidth(5f);
            set1.setValueTextSize(10f);
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);
            // On API levels below 18 the fill colour is set to black.
            if (Utils.getSDKInt() < 18) {
                set1.setFillColor(Color.BLACK);
            }

            dataSets.add(set1); // add the datasets
        }


        // Same build as the first series, reading getBudgetFinishedCost and using the color_f8b551
        // line colour.
        if (isChose2) {
            ArrayList<Entry> values2 = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                values2.add(new Entry(
                        j,

                        homeChartBean.getData().get(j).getBudgetFinishedCost() == null ? 0 : new BigDecimal(SaveSecondUtil.saveSecond(Double.parseDouble(homeChartBean.getData().get(j).getBudgetFinishedCost()))).floatValue(),

                        null));
            }
            set2 = new LineDataSet(values2, "已完成工作预算费用");

            set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set2.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_f8b551));
            set2.setDrawIcons(false);
            set2.setDrawValues(false);
            set2.setLineWidth(5f);
            set2.setValueTextSize(10f);
            set2.setDrawCircleHole(false);
            set2.setDrawCircles(false);
            dataSets.add(set2); // add the datasets

        }
        // Same build again, reading getTotalcostall and using the color_48a0ec line colour.
        if (isChose3) {
            ArrayList<Entry> values3 = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                values3.add(new Entry(
                        j,

                        homeChartBean.getData().get(j).getTotalcostall() == null ? 0 : new BigDecimal(SaveSecondUtil.saveSecond(Double.parseDouble(homeChartBean.getData().get(j).getTotalcostall()))).floatValue(),

                        null));
            }
            set3 = new LineDataSet(values3, "已完成工作实际费用");

            set3.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set3.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
            set3.setDrawIcons(false);
            set3.setDrawValues(false);
            set3.setLineWidth(5f);
            set3.setValueTextSize(10f);
            set3.setDrawCircleHole(false);
            set3.setDrawCircles(false);
            dataSets.add(set3); // add the datasets
        }
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        // Shows values in units of divisor, so 25000 with a divisor of 10000 becomes "2.50". Every
        // set has drawValues turned off, so these labels are not painted on the lines.
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

                String s = String.format("%.2f", value / divisor);
                if (s == null) {
                    s = "0.00";
                }

                return s;
            }
        });
        // set data
        mChart.setData(data);
    }


    /**
     * Same job as setData but reads projectKanBanDetailsBean. Unit visibility is set inside each
     * selected series branch, so tv_unit becomes visible as soon as any series is selected. The
     * range argument is not read.
     */
    private void setData1(int count, float range) {

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // All three series off hides the chart and unit views and shows the hint. With no else
        // branch, the visibility set for a selected series comes from the blocks below.
        if (!isChose1 && !isChose2 && !isChose3) {
            mChart.setVisibility(View.INVISIBLE);
            rl_uit.setVisibility(View.GONE);
            tv_unit.setVisibility(View.GONE);
            chartHint.setText("暂未产生成本");
        }

        if (isChose1) {
            // Each selected series hides the unit area and shows tv_unit; repeating this in all
            // three branches gives the same result as doing it once.
            rl_uit.setVisibility(View.GONE);
            tv_unit.setVisibility(View.VISIBLE);
            ArrayList<Entry> values = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                // Entries use x equal to the row index and a y cost with null mapped to 0, parsed
                // the same way as in setData.
                values.add(new Entry(
                        j,
                        projectKanBanDetailsBean.getData().get(j).getBudgetWorkCost() == null ? 0 : new BigDecimal(SaveSecondUtil.saveSecond(Double.parseDouble(projectKanBanDetailsBean.getData().get(j).getBudgetWorkCost()))).floatValue(),
                        null));
            }
            set1 = new LineDataSet(values, "计划工作预算费用");

            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff6666));
            set1.setLineWidth(5f);
            set1.setValueTextSize(10f);
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);
            if (Utils.getSDKInt() < 18) {
                set1.setFillColor(Color.BLACK);
            }
            dataSets.add(set1); // add the datasets
        }
        // Second series from getBudgetFinishedCost, styled like set2 in setData.
        if (isChose2) {
            rl_uit.setVisibility(View.GONE);
            tv_unit.setVisibility(View.VISIBLE);
            ArrayList<Entry> values2 = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                values2.add(new Entry(
                        j,

                        projectKanBanDetailsBean.getData().get(j).getBudgetFinishedCost() == null ? 0 : new BigDecimal(SaveSecondUtil.saveSecond(Double.parseDouble(projectKanBanDetailsBean.getData().get(j).getBudgetFinishedCost()))).floatValue(),

                        null));
            }
            set2 = new LineDataSet(values2, "已完成工作预算费用");
            set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set2.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_f8b551));
            set2.setDrawIcons(false);
            set2.setDrawValues(false);
            set2.setLineWidth(5f);
            set2.setValueTextSize(10f);
            set2.setDrawCircleHole(false);
            set2.setDrawCircles(false);
            dataSets.add(set2); // add the datasets
        }
        // Third series from getTotalcostall, styled like set3 in setData.
        if (isChose3) {
            rl_uit.setVisibility(View.GONE);
            tv_unit.setVisibility(View.VISIBLE);
            ArrayList<Entry> values3 = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                values3.add(new Entry(
                        j,

                        projectKanBanDetailsBean.getData().get(j).getTotalcostall() == null ? 0 : new BigDecimal(SaveSecondUtil.saveSecond(Double.parseDouble(projectKanBanDetailsBean.getData().get(j).getTotalcostall()))).floatValue(),

                        null));
            }
            set3 = new LineDataSet(values3, "已完成工作实际费用");
            set3.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set3.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
            set3.setDrawIcons(false);
            set3.setDrawValues(false);
            set3.setLineWidth(5f);
            set3.setValueTextSize(10f);
            set3.setDrawCircleHole(false);
            set3.setDrawCircles(false);
            dataSets.add(set3); // add the datasets
        }
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        // Same divisor-based two-decimal format as setData's formatter; it is not painted on the
        // lines, because drawValues is off on every set.
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String s = String.format("%.2f", value / divisor);
                if (s == null) {
                    s = "0.00";
                }
                return s;
            }
        });
        // set data
        mChart.setData(data);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The three toggle cases share the pattern: flip a flag, recolour
        // its label, tear down the marker, clear the chart and rebuild through the path that
        // onCreate chose.
        switch (v.getId()) {
            case R.id.iv_back:
                // Closes the activity and returns to the previous screen.
                finish();
                break;
            case R.id.rbt1:
                // Turning a series off greys its label with color_9, and turning it back on
                // restores color_0; the flag is read by the next refresh.
                if (isChose1) {
                    rbt1Tv.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_9));
                    isChose1 = false;
                } else {
                    rbt1Tv.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_0));
                    isChose1 = true;
                }
                // mmv is null when no chart with two or more rows has been built yet. Otherwise
                // the old marker's views and cache are released before the refresh creates a new
                // one.
                if (mmv != null) {
                    mmv.clearFocus();
                    mmv.removeAllViewsInLayout();
                    mmv.destroyDrawingCache();
                }
                // Clearing removes the current data first, so the refresh builds the datasets and
                // axis maximum from scratch with the new flags.
                mChart.clear();
                if ("ProjectKanBanDetailsFragment".equals(type)) {
                    refreshChart1();
                } else {
                    refreshChart();
                }
                break;
            case R.id.rbt2:
                // Same toggle as rbt1, for the second series and isChose2.
                if (isChose2) {
                    rbt2Tv.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_9));
                    isChose2 = false;
                } else {
                    rbt2Tv.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_0));
                    isChose2 = true;
                }
                if (mmv != null) {
                    mmv.clearFocus();
                    mmv.removeAllViewsInLayout();
                    mmv.destroyDrawingCache();
                }
                mChart.clear();
                if ("ProjectKanBanDetailsFragment".equals(type)) {
                    refreshChart1();
                } else {
                    refreshChart();
                }
                break;
            case R.id.rbt3:
                // Same toggle as rbt1, for the third series and isChose3.
                if (isChose3) {
                    rbt3Tv.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_9));
                    isChose3 = false;
                } else {
                    rbt3Tv.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_0));
                    isChose3 = true;
                }
                if (mmv != null) {
                    mmv.clearFocus();
                    mmv.removeAllViewsInLayout();
                    mmv.destroyDrawingCache();
                }
                mChart.clear();
                if ("ProjectKanBanDetailsFragment".equals(type)) {
                    refreshChart1();
                } else {
                    refreshChart();
                }
                break;
            case R.id.iv_image:
                // Shows or hides the unit explanation image. isShowNote starts false, so the first
                // tap shows it and the next tap hides it.
                if (isShowNote) {
                    iv_unit.setVisibility(View.GONE);
                    isShowNote = false;
                } else {
                    iv_unit.setVisibility(View.VISIBLE);
                    isShowNote = true;
                }
                break;

        }
    }
}
