package com.fenvalix.projectmanager.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 柱状图: fills the bar charts of the cost and contract screens. One bar a label of x, or two or
 * three bars a label grouped side by side; the value over each bar is the exact amount.
 */
public class MPChartHelper {

    /** bars visible at once in a scrolling chart */
    private static final int VISIBLE_BARS = 6;

    /**
     * Axes, legend and touch as all the charts have them: the labels of x under the bars, the left
     * axis from 0, no right axis, no zoom.
     */
    private static void initChart(BarChart chart, final List<String> x) {
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("暂无数据");
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(Math.max(x.size(), 1));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                return index >= 0 && index < x.size() ? x.get(index) : "";
            }
        });
        YAxis left = chart.getAxisLeft();
        left.setAxisMinimum(0f);
        left.setDrawGridLines(true);
        chart.getAxisRight().setEnabled(false);
    }

    /**
     * One bar a label, each in its colour, with the exact amounts of values drawn over the bars.
     */
    public static BarDataSet setBarChart(BarChart chart, String[] x, int[] colors, List<Float> y,
                                         final List<Double> values, String label, int valueColor) {
        initChart(chart, Arrays.asList(x));
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < y.size(); i++) {
            entries.add(new BarEntry(i, y.get(i) == null ? 0f : y.get(i)));
        }
        BarDataSet set = new BarDataSet(entries, label);
        List<Integer> barColors = new ArrayList<>();
        for (int i = 0; i < y.size(); i++) {
            barColors.add(colors[i % colors.length]);
        }
        set.setColors(barColors);
        set.setValueTextColor(valueColor);
        set.setValueTextSize(10f);
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                int index = (int) entry.getX();
                if (values != null && index >= 0 && index < values.size() && values.get(index) != null) {
                    return NumberUtils.doubleToString(values.get(index));
                }
                return NumberUtils.doubleToString(value);
            }
        });
        BarData data = new BarData(set);
        data.setBarWidth(0.5f);
        chart.setData(data);
        chart.notifyDataSetChanged();
        chart.invalidate();
        return set;
    }

    /**
     * The contract detail's chart, as setBarChart.
     */
    public static BarDataSet setBarChart1(BarChart chart, String[] x, int[] colors, List<Float> y,
                                          List<Double> values, String label, int valueColor) {
        return setBarChart(chart, x, colors, y, values, label, valueColor);
    }

    /**
     * 成本汇总: as setBarChart, with the cost names slanted so that all of them fit.
     */
    public static BarDataSet setPoolBarChart(BarChart chart, String[] x, int[] colors, List<Float> y,
                                             List<Double> values, String label, int valueColor) {
        BarDataSet set = setBarChart(chart, x, colors, y, values, label, valueColor);
        chart.getXAxis().setLabelRotationAngle(-30f);
        chart.setExtraBottomOffset(10f);
        return set;
    }

    public static BarDataSet setPoolBarChart1(BarChart chart, String[] x, int[] colors, List<Float> y,
                                              List<Double> values, String label, int valueColor) {
        return setPoolBarChart(chart, x, colors, y, values, label, valueColor);
    }

    public static BarDataSet setPoolBarChart2(BarChart chart, String[] x, int[] colors, List<Float> y,
                                              List<Double> values, String label, int valueColor) {
        return setPoolBarChart(chart, x, colors, y, values, label, valueColor);
    }

    /**
     * As setBarChart, showing six bars at a time; more scroll sideways.
     */
    public static BarDataSet setCanScrollBarChart(BarChart chart, String[] x, int[] colors, List<Float> y,
                                                  List<Double> values, String label, int valueColor) {
        BarDataSet set = setBarChart(chart, x, colors, y, values, label, valueColor);
        if (x.length > VISIBLE_BARS) {
            chart.setDragEnabled(true);
            chart.zoom(x.length / (float) VISIBLE_BARS, 1f, 0f, 0f);
        }
        return set;
    }

    /**
     * Two bars a label (e.g. 预计 and 实际), side by side.
     */
    public static List<BarDataSet> setTwoBarChart(BarChart chart, List<String> x, List<Float> y1, List<Float> y2,
                                                  String label1, String label2, int[] colors) {
        List<List<Float>> ys = new ArrayList<>();
        ys.add(y1);
        ys.add(y2);
        return setGroupBarChart(chart, x, ys, new String[]{label1, label2}, colors, 0.35f, 0.05f);
    }

    /**
     * Three bars a label (e.g. 投标, 计划 and 实际), side by side.
     */
    public static List<BarDataSet> setThreeBarChart(BarChart chart, List<String> x, List<Float> y1, List<Float> y2,
                                                    List<Float> y3, String label1, String label2, String label3, int[] colors) {
        List<List<Float>> ys = new ArrayList<>();
        ys.add(y1);
        ys.add(y2);
        ys.add(y3);
        return setGroupBarChart(chart, x, ys, new String[]{label1, label2, label3}, colors, 0.25f, 0.03f);
    }

    /**
     * The groups are one unit wide: the bars with their spaces take barWidth + barSpace each, the
     * rest of the unit is the space between groups, and each label stands under its group's
     * centre.
     */
    private static List<BarDataSet> setGroupBarChart(BarChart chart, List<String> x, List<List<Float>> ys,
                                                     String[] labels, int[] colors, float barWidth, float barSpace) {
        initChart(chart, x);
        List<BarDataSet> sets = new ArrayList<>();
        List<IBarDataSet> dataSets = new ArrayList<>();
        for (int s = 0; s < ys.size(); s++) {
            List<BarEntry> entries = new ArrayList<>();
            List<Float> y = ys.get(s);
            for (int i = 0; i < y.size(); i++) {
                entries.add(new BarEntry(i, y.get(i) == null ? 0f : y.get(i)));
            }
            BarDataSet set = new BarDataSet(entries, labels[s]);
            set.setColor(colors[s % colors.length]);
            set.setValueTextSize(10f);
            set.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return NumberUtils.doubleToString(value);
                }
            });
            sets.add(set);
            dataSets.add(set);
        }
        float groupSpace = 1f - ys.size() * (barWidth + barSpace);
        BarData data = new BarData(dataSets);
        data.setBarWidth(barWidth);
        XAxis xAxis = chart.getXAxis();
        xAxis.setCenterAxisLabels(true);
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(x.size());
        chart.setData(data);
        data.groupBars(0f, groupSpace, barSpace);
        chart.notifyDataSetChanged();
        chart.invalidate();
        return sets;
    }
}
