/*
 * Displays a five-category cost breakdown as a bar chart in a fragment, rebuilt whenever a
 * BranchManangerEvent arrives over EventBus. init registers the fragment with the bus and
 * onDestroy unregisters it. Each event stores the event's bean and calls initLineChart, which
 * parses the bean's name/value pairs into fixed slots, passes them to
 * MPChartHelper.setPoolBarChart and keeps the returned data set in set. The left Y axis gets a
 * CustomeYAxisRenderer, which installs a USVolumeYAxisFormatter on each axis computation, and that
 * formatter writes the fragment-level divisor. A tap on the chart toggles value labels on set, and
 * the change_land view opens BarChartLandScapeActivity with the current bean.
 */
package com.fenvalix.projectmanager.bargainmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.BarChartLandScapeActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BranchManangerEvent;
import com.fenvalix.projectmanager.model.bean.ContractManagementBean;
import com.fenvalix.projectmanager.utils.MPChartHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BarGraphFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Last bean delivered by a BranchManangerEvent; null until the first event, read by
     * initLineChart and by the landscape launch.
     */
    private ContractManagementBean bean;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.change_land)
    ImageView changeLand;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    /**
     * Toggle state for value labels: it starts false, so the first chart tap hides values and sets
     * it true, and the next tap shows them again.
     */
    private boolean isShowValue;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    /**
     * Axis label formatter that scales raw values by the fragment's divisor field; the constructor
     * assigns that shared field, so the most recently built formatter sets the divisor used by all
     * instances.
     */
    public class USVolumeYAxisFormatter implements IAxisValueFormatter {
        private static final int TEN_THOUSAND = 1000;
        private static final int HUNDRED_MILLION = 100000000;
        public USVolumeYAxisFormatter(float maxValue) {
            divisor = getDivisor(maxValue);
        }
        public int getDivisor(float value) {
            return 10000;

        }


        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Zero prints as "0". Values below 70000, negatives included, print with two decimals,
            // e.g. 50000 / 10000 gives "5.00". Larger values use integer division on the int-cast
            // value, so 85000 gives "8" and the remainder is dropped.
            return value == 0 ? "0" : value < 70000 ? String.format("%.2f", value / divisor) : "" + (int)value / divisor;
        }
    }
    /**
     * Shared divisor written by each USVolumeYAxisFormatter constructor and read in
     * getFormattedValue; it is 0 until the first formatter is built.
     */
    private int divisor;

    /**
     * Left-axis renderer that replaces the label formatter after the library has computed the axis
     * entries.
     */
    public class CustomeYAxisRenderer extends YAxisRenderer {
        public CustomeYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
            super(viewPortHandler, yAxis, trans);
        }

        @Override
        public void computeAxis(float yMin, float yMax, boolean inverted) {
            // super fills mEntries and mEntryCount first, so the top label read below reflects the
            // current yMin and yMax.
            super.computeAxis(yMin, yMax, inverted);
            // With zero or one entry the previous formatter stays; otherwise the magnitude of the
            // last (top) label feeds a fresh formatter on every computation.
            if (mYAxis.mEntryCount > 1) {
                float max = mYAxis.mEntries[mYAxis.mEntryCount - 1];
                max = Math.abs(max);
                mYAxis.setValueFormatter(new USVolumeYAxisFormatter(max));
            }
        }
    }
    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        // Routes change_land taps to this fragment's onClick below.
        changeLand.setOnClickListener(this);
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set is only assigned in initLineChart, so taps before the first event do
                // nothing.
                if (set == null) {
                    return;
                }
                if (isShowValue) {
                    set.setDrawValues(true);
                    isShowValue = false;
                } else {
                    set.setDrawValues(false);
                    isShowValue = true;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the id switch; ids other than change_land are
        // ignored here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_land:
                Intent intent=new Intent(getActivity(), BarChartLandScapeActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("type","BARGRAPH");
                // bean is null if no event has arrived yet; it is passed as is under the key
                // "bean", next to type "BARGRAPH".
                bundle.putSerializable("bean",bean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
    @Subscribe
    public void onEventMainThread(BranchManangerEvent event) {
        // Each event replaces the stored bean and rebuilds the bar chart from it, so the chart
        // shows the most recent event's data.
        bean=event.getBean();
        initLineChart();

    }

    @Override
    protected void setCodeBack() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_bar_graph;
    }

    @Override
    protected void init() {
        // Registering here and unregistering in onDestroy bound the period in which events reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        tv_unit.setVisibility(View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the fragment is driven by EventBus events.
        return null;
    }

    private void initPieChart() {
        pieChart.setVisibility(View.VISIBLE);
        mChart.setVisibility(View.GONE);
        LinkedHashMap<String, String> pieData = new LinkedHashMap<>();
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0, 5, 0, 15);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setEnabled(false);
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        Double equipment;
        for (int i = 0; i < bean.getBody().size(); i++) {
            switch (bean.getBody().get(i).getName()) {
                case "labor":
                    Double labor=Double.parseDouble(bean.getBody().get(i).getValue());
                    entries.add(new PieEntry(labor.floatValue(), "劳务分包"));
                    break;
                case "professional":
                     equipment=Double.parseDouble(bean.getBody().get(i).getValue());
                    entries.add(new PieEntry(equipment.floatValue(), "专业分包"));
                    break;
                case "equipment":
                    Double transfer=Double.parseDouble(bean.getBody().get(i).getValue());
                    entries.add(new PieEntry(transfer.floatValue(), "机械租赁"));
                    break;
                case "transfer":
                    Double material=Double.parseDouble(bean.getBody().get(i).getValue());
                    entries.add(new PieEntry(material.floatValue(), "运输"));
                    break;
                case "material":
                    Double professional=Double.parseDouble(bean.getBody().get(i).getValue());
                    entries.add(new PieEntry(professional.floatValue(), "材料采购"));
                    break;
            }

        }
        setData(entries);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        pieChart.getLegend().setEnabled(false);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(10f);
    }

    private void setData(ArrayList<PieEntry> entries) {

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        colors.add(ContextCompat.getColor(getContext(), R.color.color_91ceb2));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_9fcce5));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_f1aeca));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_f8da98));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_dfcfb7));

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    /**
     * Bar data set returned by MPChartHelper for the latest chart; null before the first event,
     * which the chart tap listener checks.
     */
    private BarDataSet set;

    /**
     * Builds the bar chart from bean. bean must be non-null with a body list, and each matched
     * value must parse as a double, otherwise parseDouble throws NumberFormatException, or
     * NullPointerException for a null value.
     */
    private void initLineChart() {
        mChart.setVisibility(View.VISIBLE);
        String[] xLabels = {"劳务分包", "专业分包", "材料采购", "机械租赁", "运输"};
        List<Float> floatList=new ArrayList<>();
        // The landscape button is hidden once the chart is shown, so it can only be tapped before
        // the first event.
        changeLand.setVisibility(View.GONE);
        Double labor=0.0;
        Double professional=0.0;
        Double equipment=0.0;
        Double transfer=0.0;
        Double material=0.0;
        // Names outside the five keys are ignored, missing ones stay 0.0, and a repeated name
        // keeps its last value.
        for (int i = 0; i < bean.getBody().size(); i++) {
            switch (bean.getBody().get(i).getName()) {
                case "labor":
                    labor=Double.parseDouble(bean.getBody().get(i).getValue());
                    break;
                case "material":
                    material=Double.parseDouble(bean.getBody().get(i).getValue());
                    break;
                case "professional":
                    professional=Double.parseDouble(bean.getBody().get(i).getValue());
                    break;
                case "equipment":
                    equipment=Double.parseDouble(bean.getBody().get(i).getValue());
                    break;
                case "transfer":
                    transfer=Double.parseDouble(bean.getBody().get(i).getValue());
                    break;
            }

        }
        // Insertion order labor, professional, material, equipment, transfer matches xLabels index
        // by index, unlike the switch order above; reordering either list breaks the pairing of
        // labels and bars.
        floatList.add(labor.floatValue());
        floatList.add(professional.floatValue());
        floatList.add(material.floatValue());
        floatList.add(equipment.floatValue());
        floatList.add(transfer.floatValue());
        // The unrounded doubles are passed alongside the float list, in the same order, so index i
        // refers to the same category in both.
        List<Double> rawList=new ArrayList<>();
        rawList.add(labor);
        rawList.add(professional);
        rawList.add(material);
        rawList.add(equipment);
        rawList.add(transfer);
        // One color per bar, all from the same resource, matching the five entries.
        int[] colors = {ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_6dbbff),
                ContextCompat.getColor(getContext(), R.color.color_6dbbff), ContextCompat.getColor(getContext(), R.color.color_6dbbff)};
        // The helper fills mChart and returns the data set, kept in set so the tap listener can
        // toggle its value labels.
        set = MPChartHelper.setPoolBarChart(mChart, xLabels, colors, floatList,rawList, "成本汇总", ContextCompat.getColor(getContext(), R.color.color_6dbbff));
        set.setHighlightEnabled(false);
        mChart.animateY(2500);
        mChart.setExtraBottomOffset(15);
        mChart.getDescription().setEnabled(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setLabelCount(6);
        // Granularity 1 keeps X labels on whole-number positions, so each bar index gets at most
        // one label.
        mChart.getXAxis().setGranularity(1);
        mChart.getAxisRight().setEnabled(false);
        mChart.setNoDataText("");
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.color_48a0ec));
        // A new renderer is built on every event and installed last, so later axis computations go
        // through computeAxis above and its formatter.
        CustomeYAxisRenderer yAxisRenderer = new CustomeYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(),
            mChart.getTransformer(YAxis.AxisDependency.LEFT));
        mChart.setRendererLeftYAxis(yAxisRenderer);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery, so later events do not rebuild a chart in a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
    private static String[] SUFFIX = new String[] { "", "k", "m", "b", "t", "g", "m", "n" };
    private static final int MAX_LENGTH = 5;
    private static String makePretty(double number) {
        DecimalFormat r = new DecimalFormat("###E00");
        String numericValue = r.format(number);
        int Len = numericValue.length();
        int Retval = Character.getNumericValue(numericValue.charAt(Len - 1)) + 10 * Character
            .getNumericValue(numericValue.charAt(Len - 2));
        numericValue = numericValue.replaceAll("E[0-9][0-9]", SUFFIX[Retval / 3]);
        while (numericValue.length() > MAX_LENGTH || numericValue.matches("[0-9]+\\.[a-z]")) {
            numericValue = numericValue.substring(0, numericValue.length() - 2) + numericValue.substring(numericValue.length() - 1);
        } return numericValue;
    }
}
