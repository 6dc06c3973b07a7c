/*
 * Shows one cost chart on a screen forced into landscape. The chart is picked by the "type" string
 * in the launching intent's extras, and its data comes from the "bean" serializable extra or, for
 * one type, from three doubles. onCreate binds the views, wires the click handlers and then calls
 * one of the overloaded initChart methods or initPieChart. Each of these turns its data into
 * labels, float and double value lists and colours for MPChartHelper, and keeps the returned data
 * sets in set or sets so a chart tap can toggle their value labels. For the grouped
 * bid/plan/actual chart, three toggle buttons flip isChose1 to isChose3 and rebuild it from
 * projectBoardMainBean. A custom left-axis renderer installs a formatter each time the axis is
 * computed, and that formatter sets the shared divisor that scales both axis labels and bar
 * values.
 */
package com.fenvalix.projectmanager.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ContractManagementBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.model.bean.MachineRentColumnBean;
import com.fenvalix.projectmanager.model.bean.ManagerFeeColumnBean;
import com.fenvalix.projectmanager.model.bean.ManagerNewListBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectColumnBean;
import com.fenvalix.projectmanager.model.bean.OtherItemColumnBean;
import com.fenvalix.projectmanager.model.bean.PooledListBean;
import com.fenvalix.projectmanager.model.bean.ProfessionTwoBean;
import com.fenvalix.projectmanager.model.bean.ProjectBoardMainBean;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;
import com.fenvalix.projectmanager.model.bean.TransportTwoBean;
import com.fenvalix.projectmanager.utils.MPChartHelper;
import com.fenvalix.projectmanager.utils.UIUtils;
import com.fenvalix.projectmanager.view.MyXAxisValueFormatter;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 类介绍:柱状图横屏
 */

public class BarChartLandScapeActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Bar chart used by every type except "PIEGRAPH", which hides it and shows pieChart in its
     * place.
     */
    @BindView(R.id.fragment_home_page_one_chart)
    BarChart mChart;
    @BindView(R.id.fragment_home_page_one_pie_chart)
    PieChart pieChart;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_unit)
    ImageView ivUnit;
    @BindView(R.id.rbt1)
    LinearLayout rbt1;
    @BindView(R.id.rbt1_tv)
    TextView rbt1Tv;
    @BindView(R.id.rbt2)
    LinearLayout rbt2;
    @BindView(R.id.rbt2_tv)
    TextView rbt2Tv;
    @BindView(R.id.rbt3)
    LinearLayout rbt3;
    @BindView(R.id.rbt3_tv)
    TextView rbt3Tv;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(R.id.tv_unit1)
    TextView tv_unit1;
    /**
     * Made visible only by initPieChart.
     */
    @BindView(R.id.mark_rl)
    LinearLayout markRl;
    /**
     * Shown in place of mChart when the grouped chart has no series selected.
     */
    @BindView(R.id.chart_hint)
    TextView chartHint;
    /**
     * Made visible only for the "ProjectKanBanThreeFragment" type.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_uit)
    RelativeLayout rlUit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Drives the value-label toggle on chart taps: when true, the next tap turns labels on, and
     * when false it turns them off. It starts false, so the first tap hides any labels the helper
     * drew.
     */
    private boolean isShowValue;


    /**
     * Each bean field is filled only by its own case in onCreate and passed to the matching
     * overload. projectBoardMainBean is read again every time a toggle button rebuilds the grouped
     * chart.
     */
    private ProjectBoardMainBean projectBoardMainBean;
    private TransportTwoBean.BodyBean transportBean;
    private MeasureProjectColumnBean projectMeasure;
    private OtherItemColumnBean otherItemColumnBean;
    private ManagerFeeColumnBean managerFeeColumnBean;
    private ProfessionTwoBean.BodyBean professionColumnBean;
    private MaterialBargainColumnBean.BodyBean materialColumnBean;
    private QualityColumnBean.BodyBean laborContractBean;
    private MachineRentColumnBean.BodyBean machineRentBean;
    private PooledListBean.CommonItemsBean pooledAnalysisDetailsBean;
    private ItemBillActionListBean.BodyBean bean;
    private ContractManagementBean contractManagementBean;
    /**
     * Filled from the extras only for "ProjectKanBanOneFragment".
     */
    private Double bidSum = 0.0;
    private Double planSum = 0.0;
    private Double actualSum = 0.0;
    /**
     * Filled by initPieChart and read again by setData, so that the slices and their colours pass
     * the same non-zero tests. A zero total drops both its slice and its colour.
     */
    private Double material = 0.0;
    private Double transfer = 0.0;
    private Double equipment = 0.0;
    private Double professional = 0.0;
    private Double labor = 0.0;
    /**
     * Written by every USVolumeYAxisFormatter constructor and read by that formatter and by the
     * grouped chart's bar value formatter. It stays 0 until the renderer first builds a formatter.
     */
    private int divisor;
    /**
     * Series of the grouped chart. The ProjectKanBanThreeFragment branch of the tap handler
     * toggles all three.
     */
    private BarDataSet set1;
    private BarDataSet set2;
    private BarDataSet set3;
    /**
     * Single data set returned by the one-series helpers. The tap handler uses it when non-null
     * and otherwise falls back to sets.
     */
    private BarDataSet set;
    /**
     * Which of the bid, plan and actual series the grouped chart draws. All start true, so the
     * first build shows all three.
     */
    private boolean isChose1 = true;
    private boolean isChose2 = true;
    private boolean isChose3 = true;
    /**
     * Whether ivUnit is showing. It is toggled by taps on ivImage.
     */
    private boolean isShowNote = false;
    /**
     * The two data sets from the two-bar "other item" chart, estimate first and actual second.
     */
    private List<BarDataSet> sets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_chart_land_scape);
        ButterKnife.bind(this);
        // Orientation is requested after binding. The layout and the listeners are set up either
        // way.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ivBack.setOnClickListener(this);
        rbt1.setOnClickListener(this);
        rbt2.setOnClickListener(this);
        rbt3.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // The anonymous tap listener below reads this value, so it is captured here as a final
        // local. The switch further down also uses it.
        final String type = bundle.getString("type");
        tvTitle.setText("成本分析图");
        // Each tap flips the drawValues flag on the data sets the current chart keeps. The new
        // label state takes effect when the chart next redraws.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grouped chart toggles all three series fields together. These hold the sets
                // from the most recent rebuild.
                if (type.equals("ProjectKanBanThreeFragment")) {
                    //如果点击之前不显示标签，显示所有标签
                    if (isShowValue) {
                        set1.setDrawValues(true);
                        set2.setDrawValues(true);
                        set3.setDrawValues(true);
                        isShowValue = false;
                    } else {
                        set1.setDrawValues(false);
                        set2.setDrawValues(false);
                        set3.setDrawValues(false);
                        isShowValue = true;
                    }
                } else {
                    //如果点击之前不显示标签，显示所有标签
                    if (isShowValue) {
                        if (set != null) {
                            set.setDrawValues(true);
                        } else {
                            sets.get(0).setDrawValues(true);
                            sets.get(1).setDrawValues(true);
                        }
                        isShowValue = false;
                    } else {
                        if (set != null) {
                            set.setDrawValues(false);
                        } else {
                            sets.get(0).setDrawValues(false);
                            sets.get(1).setDrawValues(false);

                        }
                        isShowValue = true;
                    }
                }
            }
        });
        // Each case stores its extra in the matching field, sets its title or unit views, and
        // calls the overload for that data type. A type that matches no case leaves the chart
        // empty and keeps the default title set above.
        switch (type) {
            case "MEASURE_PROJECT_ZHUZHUANGTU":
                // The tv_unit1 label is shown only for the measure, branch, management-fee and
                // pooled charts.
                tv_unit1.setVisibility(View.VISIBLE);
                tvTitle.setText("措施项目费分析");
                projectMeasure = (MeasureProjectColumnBean) bundle.getSerializable("bean");
                initChart(projectMeasure);
                break;
            case "BRANCH":
                tv_unit1.setVisibility(View.VISIBLE);
                bean = (ItemBillActionListBean.BodyBean) bundle.getSerializable("bean");
                initChart(bean);
                break;
            case "MANGER_FEE":
                tv_unit1.setVisibility(View.VISIBLE);
                tvTitle.setText("管理费用");
                managerFeeColumnBean = (ManagerFeeColumnBean) bundle.getSerializable("bean");
                initChart(managerFeeColumnBean);
                break;
            case "POOLED_ANALYSIS":
                tv_unit1.setVisibility(View.VISIBLE);
                pooledAnalysisDetailsBean = (PooledListBean.CommonItemsBean) bundle.getSerializable("bean");
                initChart(pooledAnalysisDetailsBean);
                break;
            case "OTHER_ITEM":
                otherItemColumnBean = (OtherItemColumnBean) bundle.getSerializable("bean");
                initChart(otherItemColumnBean);
                break;
            // "BARGRAPH" and "PIEGRAPH" read the same bean type and draw it as bars or as a pie.
            case "BARGRAPH":
                contractManagementBean = (ContractManagementBean) bundle.getSerializable("bean");
                initChart(contractManagementBean);
                break;
            case "PIEGRAPH":
                contractManagementBean = (ContractManagementBean) bundle.getSerializable("bean");
                initPieChart(contractManagementBean);
                break;
            case "QualityBargainDetailsFragment":
                laborContractBean = (QualityColumnBean.BodyBean) bundle.getSerializable("bean");
                tvTitle.setText("合同执行分析图");
                initChart(laborContractBean);
                break;
            case "MaterialBargainDetailsFragment":
                materialColumnBean = (MaterialBargainColumnBean.BodyBean) bundle.getSerializable("bean");
                tvTitle.setText("合同执行分析图");
                initChart(materialColumnBean);
                break;
            case "ProfessionBargainDetailsFragment":
                professionColumnBean = (ProfessionTwoBean.BodyBean) bundle.getSerializable("bean");
                tvTitle.setText("合同执行分析图");
                initChart(professionColumnBean);
                break;
            case "MachineRentDetailsFragment":
                machineRentBean = (MachineRentColumnBean.BodyBean) bundle.getSerializable("bean");
                tvTitle.setText("合同执行分析图");
                initChart(machineRentBean);
                break;
            case "TransportTwoFragment":
                transportBean = (TransportTwoBean.BodyBean) bundle.getSerializable("bean");
                tvTitle.setText("合同执行分析图");
                initChart(transportBean);
                break;
            case "ProjectKanBanOneFragment":
                // These totals arrive as plain doubles rather than a bean. Bundle.getDouble
                // returns 0.0 for a missing key.
                bidSum = bundle.getDouble("bidSum");
                planSum = bundle.getDouble("planSum");
                actualSum = bundle.getDouble("actualSum");
                tv_unit.setVisibility(View.VISIBLE);
                initChart(bidSum, planSum, actualSum);
                break;
            case "ProjectKanBanThreeFragment":
                // The grouped chart reads this bean again on every toggle-button rebuild, and ll
                // is shown only for this type.
                projectBoardMainBean = (ProjectBoardMainBean) bundle.getSerializable("bean");
                tv_unit.setVisibility(View.VISIBLE);
                ll.setVisibility(View.VISIBLE);
                initChart();
                break;
        }
    }

    //措施项目柱状图
    private void initChart(MeasureProjectColumnBean projectMeasure) {
        // Builds a scrollable single-series bar chart with one bar per list item. Dragging is on
        // and scaling is off.
        mChart.setNoDataText("");
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(true);
        mChart.setDragDecelerationEnabled(true);
        // Zooms the X axis by the item count divided by five. For example, 10 items give a factor
        // of 2.0 and 3 items give 0.6.
        mChart.zoom((Float.parseFloat("" + projectMeasure.getList().size()) / 5), 0, 0, 0);
        mChart.animateY(2000);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        String[] x = new String[projectMeasure.getList().size()];
        List<Float> y1 = new ArrayList<>();
        List<Double> y2 = new ArrayList<>();
        for (int i = 0; i < projectMeasure.getList().size(); i++) {
            // Names longer than seven characters are cut to their first seven and followed by
            // "...". A ten-character name therefore shows seven characters and the dots.
            if (projectMeasure.getList().get(i).getName().length() > 7) {
                x[i] = projectMeasure.getList().get(i).getName().substring(0, 7) + "...";
            } else {
                x[i] = projectMeasure.getList().get(i).getName();
            }
            // getTotal is a string, parsed once as a float for the bar heights and once as a
            // double. Both lists go to the helper. A non-numeric total throws
            // NumberFormatException.
            y1.add(Float.parseFloat("" + projectMeasure.getList().get(i).getTotal()));
            y2.add(Double.parseDouble(projectMeasure.getList().get(i).getTotal()));
        }
        // One colour per bar, sized to the list so the helper gets a colour for every bar.
        int[] a = new int[projectMeasure.getList().size()];
        int barColor = ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff);
        // Every bar gets the same colour.
        for (int i = 0; i < a.length; i++) {
            a[i] = barColor;
        }

        // The returned set is kept for the tap handler, and its highlighting is turned off.
        set = MPChartHelper.setCanScrollBarChart(mChart, x, a, y1, y2, "管理费用", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);
        // Replaces the left-axis renderer, so the axis formatter is rebuilt from the top label
        // after each axis computation.
        CustomeYAxisRenderer customeYAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(customeYAxisRenderer);
    }

    //饼状图
    private void initPieChart(ContractManagementBean contractManagementBean) {
        // The bar chart is configured here as for the other types, but it is hidden below when the
        // pie takes its place.
        mChart.setNoDataText("");
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(true);
        mChart.setDragDecelerationEnabled(true);
        mChart.zoom(2.5f, 0, 0, 0);
        mChart.animateY(2000);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
        // Switches the screen to the pie: markRl and pieChart become visible and the bar chart is
        // hidden.
        markRl.setVisibility(View.VISIBLE);
        pieChart.setVisibility(View.VISIBLE);
        mChart.setVisibility(View.GONE);
        // Slices show percentages of the total. The PercentFormatter set in setData adds the
        // percent sign.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0f, 5f, 0f, 15f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setDrawCenterText(true);
        // Rotation and per-tap highlighting are both turned off, so the slices stay fixed at angle
        // zero.
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setEnabled(false);
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Each body item is routed to a field by its name key. Unknown names are ignored, a
        // repeated name keeps its last value, and a missing name keeps the field's current value.
        // A non-numeric value throws NumberFormatException.
        for (int i = 0; i < contractManagementBean.getBody().size(); i++) {
            switch (contractManagementBean.getBody().get(i).getName()) {
                case "labor":
                    labor = Double.parseDouble(contractManagementBean.getBody().get(i).getValue());
                    break;
                case "professional":
                    professional = Double.parseDouble(contractManagementBean.getBody().get(i).getValue());
                    break;
                case "equipment":
                    equipment = Double.parseDouble(contractManagementBean.getBody().get(i).getValue());
                    break;
                case "transfer":
                    transfer = Double.parseDouble(contractManagementBean.getBody().get(i).getValue());
                    break;
                case "material":
                    material = Double.parseDouble(contractManagementBean.getBody().get(i).getValue());
                    break;
            }

        }

        // Only non-zero totals become slices, in the order labor, professional, equipment,
        // transfer, material. setData repeats these tests in the same order, so slice i gets
        // colour i. For example, with professional at 0 there are four slices, and the second one
        // gets equipment's colour.
        if (labor != 0) {
            entries.add(new PieEntry(labor.floatValue(), ""));
        }

        if (professional != 0) {
            entries.add(new PieEntry(professional.floatValue(), ""));
        }

        if (equipment != 0) {
            entries.add(new PieEntry(equipment.floatValue(), ""));
        }

        if (transfer != 0) {
            entries.add(new PieEntry(transfer.floatValue(), ""));
        }

        if (material != 0) {
            entries.add(new PieEntry(material.floatValue(), ""));
        }
        setData(entries);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(10f);
    }

    private void setData(ArrayList<PieEntry> entries) {
        // The empty label matches the disabled legend.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        // Colours are added under the same zero tests as the entries, so the two lists keep the
        // same length and order.
        ArrayList<Integer> colors = new ArrayList<>();
        if (labor != 0) {
            colors.add(ContextCompat.getColor(UIUtils.getContext(), R.color.color_91ceb2));

        }

        if (professional != 0) {
            colors.add(ContextCompat.getColor(UIUtils.getContext(), R.color.color_9fcce5));
        }

        if (equipment != 0) {
            colors.add(ContextCompat.getColor(UIUtils.getContext(), R.color.color_f1aeca));
        }

        if (transfer != 0) {
            colors.add(ContextCompat.getColor(UIUtils.getContext(), R.color.color_f8da98));
        }

        if (material != 0) {
            colors.add(ContextCompat.getColor(UIUtils.getContext(), R.color.color_dfcfb7));
        }
        dataSet.setColors(colors);
        // Together with OUTSIDE_SLICE below, these settings draw each percentage outside its slice
        // with a two-part connector line.
        dataSet.setValueLinePart1OffsetPercentage(60.f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.6f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        pieChart.setData(data);
        // Clears any highlight before the forced redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    //成本汇总
    private void initChart(ContractManagementBean contractManagementBean) {
        // Bar order is labor, professional, material, equipment, transfer. The two value lists
        // below are filled in this same order, which differs from the order of the switch cases.
        String[] x = new String[]{"劳务分包", "专业分包", "材料采购", "机械租赁", "运输"};
        List<Float> list = new ArrayList<>();
        // These locals shadow the fields of the same names, so this chart leaves the pie-chart
        // fields untouched.
        Double labor = 0.0, professional = 0.0, equipment = 0.0, transfer = 0.0, material = 0.0;
        for (int i = 0; i < contractManagementBean.getBody().size(); i++) {
            switch (contractManagementBean.getBody().get(i).getName()) {
                case "labor":
                    labor = Double.parseDouble(contractManagementBean.getBody().get(i).getValue());
                    break;
                case "professional":
                    professional = Double.parseDouble(contractManagementBean.getBody().get(i).getValue());
                    break;
                case "equipment":
                    equipment = Double.parseDouble(contractManagementBean.getBody().get(i).getValue());
                    break;
                case "transfer":
                    transfer = Double.parseDouble(contractManagementBean.getBody().get(i).getValue());
                    break;
                case "material":
                    material = Double.parseDouble(contractManagementBean.getBody().get(i).getValue());
                    break;
            }
        }

        // Added in the label order above, with material third and equipment fourth, so each value
        // lines up with its label.
        list.add(labor.floatValue());
        list.add(professional.floatValue());
        list.add(material.floatValue());
        list.add(equipment.floatValue());
        list.add(transfer.floatValue());

        List<Double> doubles = new ArrayList<>();
        doubles.add(labor);
        doubles.add(professional);
        doubles.add(material);
        doubles.add(equipment);
        doubles.add(transfer);
        // Five identical colours, one for each label.
        int[] a = new int[]{ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff)
                , ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff)};
        // The returned set is kept for the tap handler.
        set = MPChartHelper.setPoolBarChart(mChart, x, a, list, doubles, "成本汇总", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        mChart.animateY(2500);
        //底部留白
        mChart.setExtraBottomOffset(15);
        //设置不显示描述
        mChart.getDescription().setEnabled(false);
        //设置横坐标属性
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //取消横坐标网格线
        mChart.getXAxis().setDrawGridLines(false);
        //设置横坐标坐标个数
        mChart.getXAxis().setLabelCount(6);
        //设置横坐标显示间隔个数
        mChart.getXAxis().setGranularity(1);
        //设置Y轴数值格式
        mChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        //右边的纵坐标线不显示
        mChart.getAxisRight().setEnabled(false);
        //设置左边的纵坐标线可见
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setEnabled(true);
        //设置背景网格线可见
        yAxis.setDrawGridLines(true);
        yAxis.setAxisLineColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
    }

    @Override
    public void onClick(View v) {
        // Back finishes the screen. iv_image toggles the unit note. Each rbt button flips its
        // series, recolours its text and rebuilds the grouped chart.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_image:
                //左上方信息显示
                if (isShowNote) {
                    ivUnit.setVisibility(View.GONE);
                    isShowNote = false;
                } else {
                    ivUnit.setVisibility(View.VISIBLE);
                    isShowNote = true;
                }
                break;
            // When switched off, the text turns grey (color_b2b2b2). When switched on, it takes
            // the series colour. initChart() then rebuilds the whole chart from
            // projectBoardMainBean with the new flags.
            case R.id.rbt1:
                if (isChose1) {
                    rbt1Tv.setTextColor(UIUtils.getContext().getResources().getColor(R.color.color_b2b2b2));
                    isChose1 = false;
                } else {
                    rbt1Tv.setTextColor(UIUtils.getContext().getResources().getColor(R.color.color_ee7978));
                    isChose1 = true;
                }
                initChart();
                break;
            case R.id.rbt2:
                if (isChose2) {
                    rbt2Tv.setTextColor(UIUtils.getContext().getResources().getColor(R.color.color_b2b2b2));
                    isChose2 = false;
                } else {
                    rbt2Tv.setTextColor(UIUtils.getContext().getResources().getColor(R.color.color_f8b551));
                    isChose2 = true;
                }
                initChart();
                break;
            case R.id.rbt3:
                if (isChose3) {
                    rbt3Tv.setTextColor(UIUtils.getContext().getResources().getColor(R.color.color_b2b2b2));
                    isChose3 = false;
                } else {
                    rbt3Tv.setTextColor(UIUtils.getContext().getResources().getColor(R.color.color_85bdee));
                    isChose3 = true;
                }
                initChart();
                break;
        }
    }


    //分项分析柱状图
    private void initChart(ItemBillActionListBean.BodyBean datas) {

        // Three bars in a fixed order: labour fee, material fee and machine fee. Each fee string
        // is parsed into both lists, and a non-numeric fee throws NumberFormatException.
        String[] x = new String[]{"人工费", "材料费", "机械费"};
        List<Float> list = new ArrayList<>();
        Double itemBill, ItemMeasureFee, ItemOtherFee;
        itemBill = Double.parseDouble(datas.getLaborFee());
        ItemMeasureFee = Double.parseDouble(datas.getMaterialFee());
        ItemOtherFee = Double.parseDouble(datas.getMachineFee());
        List<Double> doubles = new ArrayList<>();
        doubles.add(itemBill);
        doubles.add(ItemMeasureFee);
        doubles.add(ItemOtherFee);
        list.add(Float.parseFloat("" + datas.getLaborFee()));
        list.add(Float.parseFloat("" + datas.getMaterialFee()));
        list.add(Float.parseFloat("" + datas.getMachineFee()));
        int[] a = new int[]{ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff)};
        // Same pooled-style helper and axis setup as the cost-summary chart, with the label count
        // set to the three bars.
        set = MPChartHelper.setPoolBarChart(mChart, x, a, list, doubles, "成本汇总", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        mChart.animateY(2500);
        //底部留白
        mChart.setExtraBottomOffset(15);
        //设置不显示描述
        mChart.getDescription().setEnabled(false);
        //设置横坐标属性
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //取消横坐标网格线
        mChart.getXAxis().setDrawGridLines(false);
        //设置横坐标坐标个数
        mChart.getXAxis().setLabelCount(3);
        //设置横坐标显示间隔个数
        mChart.getXAxis().setGranularity(1);
        //设置Y轴数值格式
        mChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        //右边的纵坐标线不显示
        mChart.getAxisRight().setEnabled(false);
        //设置左边的纵坐标线可见
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setEnabled(true);
        //设置背景网格线可见
        yAxis.setDrawGridLines(true);
        yAxis.setAxisLineColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
        // The custom renderer rescales the left-axis labels from the top tick after each axis
        // computation.
        CustomeYAxisRenderer customeYAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(customeYAxisRenderer);
    }

    //管理费用
    private void initChart(ManagerFeeColumnBean managerFeeColumnBean) {
        // One bar per fee row. Pinch zoom is off here, and the zoom is fixed at 1.5 rather than
        // derived from the row count.
        List<ManagerNewListBean.ListBean> rowsBeanList = managerFeeColumnBean.getListBeans();
        XAxis xAxis = mChart.getXAxis();
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDragDecelerationEnabled(true);

        mChart.zoom(1.5f, 0, 0, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.animateY(2000);
        String[] x = new String[rowsBeanList.size()];
        List<Float> y1 = new ArrayList<>();
        List<Double> y2 = new ArrayList<>();
        for (int i = 0; i < rowsBeanList.size(); i++) {
            // A null or empty fee type name becomes a blank axis label instead of a null entry.
            if (TextUtils.isEmpty(rowsBeanList.get(i).getFeeTypeName())) {
                x[i] = "";
            } else {
                x[i] = rowsBeanList.get(i).getFeeTypeName();
            }
            // getMoney yields a Double. It is added as a float for the bar height and as the
            // original double.
            y1.add(rowsBeanList.get(i).getMoney().floatValue());
            y2.add(rowsBeanList.get(i).getMoney());
        }
        int[] a = new int[rowsBeanList.size()];
        int barColor = ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff);
        for (int i = 0; i < a.length; i++) {
            a[i] = barColor;
        }
        set = MPChartHelper.setCanScrollBarChart(mChart, x, a, y1, y2, "管理费用", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);
        mChart.getAxisLeft().setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
        CustomeYAxisRenderer customeYAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(customeYAxisRenderer);
    }

    //汇总分析
    private void initChart(PooledListBean.CommonItemsBean datas) {
        List<Float> list1 = new ArrayList<>();
        // Nine fixed labels. The value lists below are filled in the same order, so the index of
        // each value matches its label.
        String[] x = new String[]{"分部分项", "措施项目", "其他项目", "管理费用", "清单措施费", "专业分包", "劳务分包", "规  费", "税  金"};
        List<Float> list = new ArrayList<>();
        // Each amount falls back to 0.0 when null and is otherwise parsed from its toString, so
        // the amount can be any type whose text is numeric.
        Double billSum = datas.getBillSum() == null ? 0.0 : Double.parseDouble(datas.getBillSum().toString());
        Double measureSum = datas.getMeasureSum() == null ? 0.0 : Double.parseDouble(datas.getMeasureSum().toString());
        Double otherFee = datas.getOtherFee() == null ? 0.0 : Double.parseDouble(datas.getOtherFee().toString());
        Double manageFee = datas.getManageFee() == null ? 0.0 : Double.parseDouble(datas.getManageFee().toString());
        Double qingDanFee = datas.getBillMeasureCost() == null ? 0.0 : Double.parseDouble(datas.getBillMeasureCost().toString());
        Double professionFee = datas.getProfessionFee() == null ? 0.0 : Double.parseDouble(datas.getProfessionFee().toString());
        Double laborFee = datas.getLaborFee() == null ? 0.0 : Double.parseDouble(datas.getLaborFee().toString());
        Double ruleFee = datas.getRuleFee() == null ? 0.0 : Double.parseDouble(datas.getRuleFee().toString());
        Double taxFee = datas.getTaxFee() == null ? 0.0 : Double.parseDouble(datas.getTaxFee().toString());
        List<Double> doubles = new ArrayList<>();
        doubles.add(billSum);
        doubles.add(measureSum);
        doubles.add(otherFee);
        doubles.add(manageFee);
        doubles.add(qingDanFee);
        doubles.add(professionFee);
        doubles.add(laborFee);
        doubles.add(ruleFee);
        doubles.add(taxFee);

        // The repeated null tests give the same floats as converting the doubles above, which are
        // already 0.0 for null fields.
        list.add((datas.getBillSum() == null ? 0.0f : billSum.floatValue()));
        list.add((datas.getMeasureSum() == null ? 0.0f : measureSum.floatValue()));
        list.add((datas.getOtherFee() == null ? 0.0f : otherFee.floatValue()));
        list.add((datas.getManageFee() == null ? 0.0f : manageFee.floatValue()));
        list.add((datas.getBillMeasureCost() == null ? 0.0f : qingDanFee.floatValue()));
        list.add((datas.getProfessionFee() == null ? 0.0f : professionFee.floatValue()));
        list.add((datas.getLaborFee() == null ? 0.0f : laborFee.floatValue()));
        list.add((datas.getRuleFee() == null ? 0.0f : ruleFee.floatValue()));
        list.add((datas.getTaxFee() == null ? 0.0f : taxFee.floatValue()));


        // Nine identical colours, one for each label.
        int[] a = new int[]{ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff)
                , ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff)
                , ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff)};
        set = MPChartHelper.setPoolBarChart(mChart, x, a, list, doubles, "成本汇总", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        mChart.animateY(2500);
        //底部留白
        mChart.setExtraBottomOffset(15);
        //设置不显示描述
        mChart.getDescription().setEnabled(false);
        //设置横坐标属性
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //取消横坐标网格线
        mChart.getXAxis().setDrawGridLines(false);
        //设置横坐标坐标个数
        mChart.getXAxis().setLabelCount(8);
        //设置横坐标显示间隔个数
        mChart.getXAxis().setGranularity(1);
        //设置Y轴数值格式
        mChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        //右边的纵坐标线不显示
        mChart.getAxisRight().setEnabled(false);
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Unlike the other bar charts, this one turns off the left-axis grid lines.
        yAxis.setDrawGridLines(false);
        CustomeYAxisRenderer customeYAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(customeYAxisRenderer);
    }

    //其他项目
    private void initChart(OtherItemColumnBean otherItemColumnBean) {
        // A single category with two side-by-side bars: estimate from total index 0 and actual
        // from index 1. The totals list needs at least two entries.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.animateY(2000);
        List<String> x = new ArrayList<>();
        List<Float> y1 = new ArrayList<>();
        List<Float> y2 = new ArrayList<>();
        y1.add(otherItemColumnBean.getTotal().get(0).floatValue());
        y2.add(otherItemColumnBean.getTotal().get(1).floatValue());
        x.add("其他项目费");
        // Stored in sets rather than set, which is why the tap handler falls back to sets when set
        // is null.
        sets = MPChartHelper.setTwoBarChart(mChart, x, y1, y2, "预计", "实际", new int[]{ContextCompat.getColor(UIUtils.getContext(), R.color.color_ffbc65), ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff)});
        sets.get(0).setHighlightEnabled(false);
        sets.get(1).setHighlightEnabled(false);
    }


    //劳务合同
    private void initChart(QualityColumnBean.BodyBean laborBean) {
        // Three bars: contract, settlement and actual amount. The first bar has its own colour and
        // the other two share a second one.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        String[] x = new String[]{"合同金额", "结算金额", "实际金额"};
        int[] a = new int[]{ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff747b),
                ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff747b)};
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        // Each amount is converted through toString and parsed. A null amount is not mapped to
        // zero in this overload.
        doubles.add(Double.parseDouble(laborBean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(laborBean.getClearingnum().toString()));
        doubles.add(Double.parseDouble(laborBean.getAmountCost().toString()));
        mChart.animateY(2000);
        list.add(Float.parseFloat("" + laborBean.getContractAmount()));
        list.add(Float.parseFloat("" + laborBean.getClearingnum()));
        list.add(Float.parseFloat("" + laborBean.getAmountCost()));
        set = MPChartHelper.setBarChart(mChart, x, a, list, doubles, "单位 ：元", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
    }


    //材料合同
    private void initChart(MaterialBargainColumnBean.BodyBean materialBean) {
        // Same three-bar layout and colours as the labour contract chart, fed from the material
        // contract amounts.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        String[] x = new String[]{"合同金额", "结算金额", "实际金额"};
        int[] a = new int[]{ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff747b), ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff747b)};
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        // Each amount is converted through toString and parsed, with no null fallback.
        doubles.add(Double.parseDouble(materialBean.getContractAmount().toString()));
        doubles.add(Double.parseDouble(materialBean.getClearingnum().toString()));
        doubles.add(Double.parseDouble(materialBean.getAmountCost().toString()));
        mChart.animateY(2000);
        list.add(Float.parseFloat("" + materialBean.getContractAmount()));
        list.add(Float.parseFloat("" + materialBean.getClearingnum()));
        list.add(Float.parseFloat("" + materialBean.getAmountCost()));
        set = MPChartHelper.setBarChart(mChart, x, a, list, doubles, "单位 ：元", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
    }

    //专业分包
    private void initChart(ProfessionTwoBean.BodyBean professionTwoBean) {
        // Same three-bar layout as the labour contract chart, fed from the subcontract amounts.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        String[] x = new String[]{"合同金额", "结算金额", "实际金额"};
        int[] a = new int[]{ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff747b),
                ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff747b)};
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        // A null amount becomes 0.0 in the double list, and the "0.0" fallback below gives 0.0f in
        // the float list, so both lists keep three aligned entries.
        doubles.add(professionTwoBean.getContractAmount() == null ? 0.0 : Double.parseDouble(professionTwoBean.getContractAmount().toString()));
        doubles.add(professionTwoBean.getClearingnum() == null ? 0.0 : Double.parseDouble(professionTwoBean.getClearingnum().toString()));
        doubles.add(professionTwoBean.getAmountCost() == null ? 0.0 : Double.parseDouble(professionTwoBean.getAmountCost().toString()));
        mChart.animateY(2000);
        list.add(Float.parseFloat(professionTwoBean.getContractAmount() == null ? "0.0" : professionTwoBean.getContractAmount().toString()));
        list.add(Float.parseFloat(professionTwoBean.getClearingnum() == null ? "0.0" : professionTwoBean.getClearingnum().toString()));
        list.add(Float.parseFloat(professionTwoBean.getAmountCost() == null ? "0.0" : professionTwoBean.getAmountCost().toString()));
        set = MPChartHelper.setBarChart(mChart, x, a, list, doubles, "单位 ：元", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
    }

    //机械合同
    private void initChart(MachineRentColumnBean.BodyBean machineRentColumn) {
        // Same three-bar layout as the labour contract chart. This bean exposes getClearingNum
        // rather than getClearingnum.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        String[] x = new String[]{"合同金额", "结算金额", "实际金额"};
        int[] a = new int[]{ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff747b),
                ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff747b)};
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        doubles.add(Double.parseDouble(machineRentColumn.getContractAmount().toString()));
        doubles.add(Double.parseDouble(machineRentColumn.getClearingNum().toString()));
        doubles.add(Double.parseDouble(machineRentColumn.getAmountCost().toString()));
        mChart.animateY(2000);
        list.add(Float.parseFloat("" + machineRentColumn.getContractAmount()));
        list.add(Float.parseFloat("" + machineRentColumn.getClearingNum()));
        list.add(Float.parseFloat("" + machineRentColumn.getAmountCost()));
        set = MPChartHelper.setBarChart(mChart, x, a, list, doubles, "单位 ：元", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
    }

    //运输合同
    private void initChart(TransportTwoBean.BodyBean transportBean) {
        // Same three-bar layout. The null fallbacks below keep the float and double lists at three
        // aligned entries.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        String[] x = new String[]{"合同金额", "结算金额", "实际金额"};
        int[] a = new int[]{ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff), ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff747b),
                ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff747b)};
        List<Float> list = new ArrayList<>();
        List<Double> doubles = new ArrayList<>();
        doubles.add(transportBean.getContractAmount() == null ? 0.0 : Double.parseDouble(transportBean.getContractAmount().toString()));
        doubles.add(transportBean.getClearingNum() == null ? 0.0 : Double.parseDouble(transportBean.getClearingNum().toString()));
        doubles.add(transportBean.getAmountCost() == null ? 0.0 : Double.parseDouble(transportBean.getAmountCost().toString()));
        mChart.animateY(2000);
        // A null amount adds the parsed "0.0", which is 0.0f. Otherwise the value's text is
        // parsed.
        if (transportBean.getContractAmount() != null) {
            list.add(Float.parseFloat("" + transportBean.getContractAmount()));
        } else {
            list.add(Float.parseFloat("" + "0.0"));
        }
        if (transportBean.getClearingNum() != null) {
            list.add(Float.parseFloat("" + transportBean.getClearingNum()));
        } else {
            list.add(Float.parseFloat("" + "0.0"));
        }
        if (transportBean.getAmountCost() != null) {
            list.add(Float.parseFloat("" + transportBean.getAmountCost()));
        } else {
            list.add(Float.parseFloat("" + "0.0"));
        }
        set = MPChartHelper.setBarChart(mChart, x, a, list, doubles, "单位 ：元", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
    }

    /**
     * Axis formatter that scales values by the shared divisor. Its constructor writes the outer
     * divisor field, so creating one also changes how the grouped chart formats its bar values.
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {

        private static final int TEN_THOUSAND = 10000;
        private static final int HUNDRED_MILLION = 100000000;

        public USVolumeYAxisFormatter(float maxVolume) {
            divisor = getDivisor(maxVolume);
        }

        /**
         * Ignores maxValue and returns 10000, so divisor is 10000 once any formatter has been
         * built.
         */
        public int getDivisor(float maxValue) {
            return TEN_THOUSAND;
        }

        @Override
        public String getFormattedValue(float v, AxisBase axisBase) {
            if (v==0)
            {
                return "0";
            }else if (v<70000)
            {
                return String.format("%.2f", (v / divisor));
            }
            else {
                return  ((int) v) / divisor+"";
            }
        }
    }

    //项目金额柱状图
    private void initChart(Double bidSum, Double planSum, Double actualSum) {
        // Three bars: total bid, total plan and total actual amounts.
        String[] x = new String[]{"总投标金额", "总计划金额", "总实际金额"};
        List<Float> list = new ArrayList<>();
        Double itemBill, ItemMeasureFee, ItemOtherFee;
        itemBill = bidSum;
        ItemMeasureFee = planSum;
        ItemOtherFee = actualSum;
        List<Double> doubles = new ArrayList<>();
        doubles.add(itemBill);
        doubles.add(ItemMeasureFee);
        doubles.add(ItemOtherFee);
        // Going through String.valueOf and parseFloat gives the same result as floatValue. For
        // example, 1234.5 becomes 1234.5f.
        list.add(Float.parseFloat(String.valueOf(bidSum)));
        list.add(Float.parseFloat(String.valueOf(planSum)));
        list.add(Float.parseFloat(String.valueOf(actualSum)));
        // The three colours match the "on" text colours of rbt1 to rbt3.
        int[] a = new int[]{ContextCompat.getColor(UIUtils.getContext(), R.color.color_ee7978), ContextCompat.getColor(UIUtils.getContext(), R.color.color_f8b551),
                ContextCompat.getColor(UIUtils.getContext(), R.color.color_85bdee)};
        // setPoolBarChart2 is used here instead of setPoolBarChart.
        set = MPChartHelper.setPoolBarChart2(mChart, x, a, list, doubles, "成本汇总", ContextCompat.getColor(UIUtils.getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        mChart.animateY(2500);
        //底部留白
        mChart.setExtraBottomOffset(15);
        //设置不显示描述
        mChart.getDescription().setEnabled(false);
        //设置横坐标属性
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //取消横坐标网格线
        mChart.getXAxis().setDrawGridLines(false);
        //设置横坐标坐标个数
        mChart.getXAxis().setLabelCount(3);
        //设置横坐标显示间隔个数
        mChart.getXAxis().setGranularity(1);
        //设置Y轴数值格式
        mChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        //右边的纵坐标线不显示
        mChart.getAxisRight().setEnabled(false);
        //设置左边的纵坐标线可见
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setEnabled(true);
        //设置背景网格线可见
        yAxis.setDrawGridLines(true);
        yAxis.setAxisLineColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
        CustomeYAxisRenderer customeYAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(customeYAxisRenderer);
    }

    //分组柱状图（投标、计划、实际）
    private void initChart() {
        // Counts the selected series. The count decides between the empty hint, the ungrouped
        // layout and the grouped layout, and it sets the bar width.
        int barAmount = 0;
        if (isChose1) {
            barAmount++;
        }
        if (isChose2) {
            barAmount++;
        }
        if (isChose3) {
            barAmount++;
        }
        // With no series selected, the chart is hidden and the hint is shown. The chart is still
        // rebuilt below, with no data sets.
        if (barAmount < 1) {
            mChart.setVisibility(View.INVISIBLE);
            chartHint.setVisibility(View.VISIBLE);
        } else {
            mChart.setVisibility(View.VISIBLE);
            chartHint.setVisibility(View.GONE);
        }
        mChart.animateY(2500);
        //底部留白
        mChart.setExtraBottomOffset(15);
        //设置不显示描述
        mChart.getDescription().setEnabled(false);
        //设置横坐标属性
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //取消横坐标网格线
        mChart.getXAxis().setDrawGridLines(false);
        //设置横坐标坐标个数
        mChart.getXAxis().setLabelCount(8);
        //设置横坐标显示间隔个数
        mChart.getXAxis().setGranularity(1);
        //设置Y轴数值格式
        mChart.getAxisLeft().setValueFormatter(new LargeValueFormatter());
        //右边的纵坐标线不显示
        mChart.getAxisRight().setEnabled(false);
        // Double-tap zoom stays available even though the other interactions are left at their
        // defaults.
        mChart.setDoubleTapToZoomEnabled(true);
        //不显示图例
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);

        // One X label per area, taken from the area names in list order. The BarEntry x index
        // below uses the same order.
        String[] x = new String[projectBoardMainBean.getAreaGraphList().size()];
        for (int i = 0; i < projectBoardMainBean.getAreaGraphList().size(); i++) {
            x[i] = projectBoardMainBean.getAreaGraphList().get(i).getName();
        }
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The label count equals the number of areas, so each area gets its own label.
        xAxis.setLabelCount(projectBoardMainBean.getAreaGraphList().size());//设置标签数据个数
        xAxis.setLabelRotationAngle(-20F);//将X轴文字旋转20度显示
        xAxis.setValueFormatter(new MyXAxisValueFormatter(x));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //只有一组柱子时不分组，标签不居中
        if (barAmount != 1) {
            xAxis.setDrawGridLines(true);
            // Each group is exactly one unit wide, because the bar widths sum to 0.7 and
            // groupSpace is 0.3. Fixing the axis to the range 0 to n and centring the labels puts
            // area i's label in the middle of the range i to i+1.
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(projectBoardMainBean.getAreaGraphList().size());
            xAxis.setCenterAxisLabels(true);
        } else {
            xAxis.setDrawGridLines(true);
            // A single series is drawn at integer x positions without grouping, so the fixed range
            // and centring are removed.
            xAxis.resetAxisMinimum();
            xAxis.resetAxisMaximum();
            xAxis.setCenterAxisLabels(false);
        }

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        // The Y axis always starts at zero. The grid is dashed, with 3 px dashes and 1 px gaps.
        leftAxis.setAxisMinimum(0);
        leftAxis.enableGridDashedLine(3, 1, 0);


        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        ArrayList<BarEntry> first_entries = new ArrayList<>();
        ArrayList<BarEntry> second_entries = new ArrayList<>();
        ArrayList<BarEntry> third_entries = new ArrayList<>();
        // Values are parsed only for selected series, with area index i as x. A non-numeric cost
        // throws NumberFormatException.
        for (int i = 0; i < projectBoardMainBean.getAreaGraphList().size(); i++) {
            if (isChose1) {
                first_entries.add(new BarEntry(i, Float.parseFloat(projectBoardMainBean.getAreaGraphList().get(i).getTenderProjectCost())));
            }
            if (isChose2) {
                second_entries.add(new BarEntry(i, Float.parseFloat(projectBoardMainBean.getAreaGraphList().get(i).getBudgetWorkCost())));
            }
            if (isChose3) {
                third_entries.add(new BarEntry(i, Float.parseFloat(projectBoardMainBean.getAreaGraphList().get(i).getTotalcostall())));
            }
        }
        // A set field is replaced only when its series is selected. A deselected series keeps its
        // previous set object, which the tap handler still toggles although the chart no longer
        // shows it.
        if (isChose1) {
            set1 = new BarDataSet(first_entries, "投标");
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            set1.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_ff6666));
            set1.setValueTextSize(10f);
            dataSets.add(set1);
        }

        if (isChose2) {
            set2 = new BarDataSet(second_entries, "计划");
            set2.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_f8b551));
            set2.setDrawIcons(false);
            set2.setDrawValues(false);
            set2.setValueTextSize(10f);
            dataSets.add(set2);
        }

        if (isChose3) {
            set3 = new BarDataSet(third_entries, "实际");
            set3.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.color_48a0ec));
            set3.setDrawIcons(false);
            set3.setDrawValues(false);
            set3.setValueTextSize(10f);
            dataSets.add(set3);
        }
        BarData data = new BarData(dataSets);

        // barWidth is (1 - 0.3) divided by the series count. Two series give 0.35 each and three
        // give about 0.233. It is applied only when grouping, so a single series keeps the
        // library's default width. With zero series the division gives infinity, but the guard
        // skips it.
        float groupSpace = 0.3f;
        float barWidth = (1 - groupSpace) / barAmount;
        float barSpace = 0;
        if (barAmount > 1) {
            data.setBarWidth(barWidth);
            data.groupBars(0f, groupSpace, barSpace);
        }
        //柱子上的数值按Y轴单位显示一位小数
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // With divisor 10000, a value of 123456 prints "12.3". Any value that rounds to
                // "0.0" prints as "0".
                String result = String.format("%.1f", value/divisor);
                if (result==null)
                {
                    result="0";
                }else if (result.equals("0.0"))
                {
                    result="0";
                }
                return result;
            }
        });
        mChart.setData(data);
        // Installed after setData, so the axis computed for this data gets the rescaling
        // formatter.
        CustomeYAxisRenderer customeYAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(),
                mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(customeYAxisRenderer);
    }

    /**
     * Left-axis renderer that, after the library computes the tick values, swaps in a
     * USVolumeYAxisFormatter. This replaces the LargeValueFormatter the chart methods set,
     * whenever there are at least two ticks.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis,
                                    Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }
        //按最大刻度值为左侧Y轴设置格式化器
        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            // The base class fills mEntries with the tick values in ascending order first, so the
            // last entry is the top label.
            super.computeAxis(yMin, yMax, inverted);
            // With one tick or none, the previous formatter and divisor are left as they are.
            if( mYAxis.mEntryCount >1){
                float topLabel = Math.abs(mYAxis.mEntries[mYAxis.mEntryCount-1]);
                // The top label is passed in, but getDivisor ignores it, so the effect is to set
                // divisor to 10000 and format the ticks with it.
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(topLabel));
            }
        }
    }
}
