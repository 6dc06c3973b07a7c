/*
 * Draws grouped bars and lines on one CombinedChart. showCombinedChart resets the chart's look,
 * sets up the x axis from the labels, then builds a BarData and a LineData from the series and
 * hands both to the chart. Every entry's x is its index in its series, so point j of every bar and
 * line series sits over label j. All data sets hang on the left axis, which starts at 0. Each call
 * replaces the chart's data with new objects.
 */
package com.fenvalix.projectmanager.timecost;

import android.content.Context;
import android.graphics.Color;

import com.fenvalix.projectmanager.view.MyXAxisValueFormatter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合图：每个横轴标签一组柱子（每个系列一根），折线画在同一坐标系中，如 TimeCostTwoDetailChartManager 的分组柱状图。
 * Series i of the bars and of the lines take the name and colour at index i. All series should be
 * as long as the list of x labels.
 */
public class CombinedChartManager {

    private CombinedChart mCombinedChart;
    private XAxis xAxis;

    /**
     * Keeps the chart and its x axis; nothing is drawn until showCombinedChart runs.
     */
    public CombinedChartManager(CombinedChart combinedChart, Context context) {
        this.mCombinedChart = combinedChart;
        xAxis = mCombinedChart.getXAxis();
    }

    private void initChart() {
        mCombinedChart.getDescription().setEnabled(false);
        // Bars are drawn first so the lines stay visible on top of them.
        mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
        });
        mCombinedChart.setBackgroundColor(Color.WHITE);
        mCombinedChart.setDrawGridBackground(false);
        mCombinedChart.setDrawBarShadow(false);
        mCombinedChart.setHighlightFullBarEnabled(false);
        mCombinedChart.setScaleEnabled(false);
        mCombinedChart.setDrawBorders(false);
        mCombinedChart.getLegend().setEnabled(false);
        YAxis rightAxis = mCombinedChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // The right axis is off, and every data set is bound to the left axis below.
        rightAxis.setEnabled(false);
        YAxis leftAxis = mCombinedChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // Fixed at 0, so bars rise from the baseline even when every value is large.
        leftAxis.setAxisMinimum(0);
    }

    private void setXAxis(ArrayList<String> xAxisValues) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole indices, where the groups are centred.
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(xAxisValues.size(), false);
        xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisValues.toArray(new String[0])));
        // Group j spans j-0.5 to j+0.5, centred on label j.
        xAxis.setAxisMinimum(-0.5f);
        // With 4 labels the axis runs from -0.5 to 3.5, so neither the first nor the last group is
        // cut off at the edge.
        xAxis.setAxisMaximum(xAxisValues.size() - 0.5f);
    }

    private BarData getBarData(List<List<Float>> barChartYs, List<String> barNames, List<Integer> barColors) {
        List<IBarDataSet> list = new ArrayList<>();
        // Series i takes barNames.get(i) and barColors.get(i), so both lists must be at least as
        // long as barChartYs.
        for (int i = 0; i < barChartYs.size(); i++) {
            ArrayList<BarEntry> y = new ArrayList<>();
            for (int j = 0; j < barChartYs.get(i).size(); j++) {
                y.add(new BarEntry(j, barChartYs.get(i).get(j)));
            }
            BarDataSet bardataset = new BarDataSet(y, barNames.get(i));
            bardataset.setColor(barColors.get(i));
            bardataset.setValueTextSize(10);
            bardataset.setAxisDependency(YAxis.AxisDependency.LEFT);
            bardataset.setDrawValues(false);
            list.add(bardataset);
        }
        BarData barData = new BarData(list);
        if (barChartYs.size() > 1) {
            // n bars and n gaps of 0.39 / n each, plus the group gap 0.22, fill one x unit.
            float barWidth = 0.39f / barChartYs.size();
            barData.setBarWidth(barWidth);
            // Worked for 3 series: the width is 0.13, each bar plus its 0.13 space is 0.26, and
            // three of them make 0.78; adding 0.22 gives 1.0. Starting at -0.5, group j covers
            // j-0.5 to j+0.5.
            barData.groupBars(-0.5f, 0.22f, barWidth);
        } else {
            // A single series is not grouped: each bar is 0.5 wide and centred on its own x.
            barData.setBarWidth(0.5f);
        }
        return barData;
    }

    private LineData getLineData(List<List<Float>> lineChartYs, List<String> lineNames, List<Integer> lineColors) {
        LineData lineData = new LineData();
        for (int i = 0; i < lineChartYs.size(); i++) {
            ArrayList<Entry> y = new ArrayList<>();
            for (int j = 0; j < lineChartYs.get(i).size(); j++) {
                // Lines use the same index x as the bars, so with grouping each point falls on the
                // centre of its group.
                y.add(new Entry(j, lineChartYs.get(i).get(j)));
            }
            LineDataSet dataSet = new LineDataSet(y, lineNames.get(i));
            dataSet.setColor(lineColors.get(i));
            dataSet.setLineWidth(2f);
            dataSet.setCircleColor(lineColors.get(i));
            dataSet.setCircleRadius(3f);
            dataSet.setDrawCircleHole(false);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setDrawValues(false);
            lineData.addDataSet(dataSet);
        }
        return lineData;
    }

    /**
     * 柱状图加折线图
     */
    public void showCombinedChart(ArrayList<String> xAxisValues, List<List<Float>> barChartYs, List<List<Float>> lineChartYs,
                                  List<String> barNames, List<String> lineNames, List<Integer> barColors, List<Integer> lineColors) {
        // Order matters: the axis bounds and formatter are set before the data is attached, and
        // invalidate then redraws with all of it.
        initChart();
        setXAxis(xAxisValues);
        CombinedData combinedData = new CombinedData();
        combinedData.setData(getBarData(barChartYs, barNames, barColors));
        combinedData.setData(getLineData(lineChartYs, lineNames, lineColors));
        mCombinedChart.setData(combinedData);
        mCombinedChart.invalidate();
    }
}
