/*
 * Wraps a PieChart so that one constructor call builds a single data set, styles values and entry
 * labels, and redraws the chart. The setters then adjust the hole, the legend and the value format
 * on that same chart. Each setter ends with invalidate, so its change shows at once.
 * setPercentValues reads the chart's data, which the constructor has already set.
 */
package com.fenvalix.projectmanager.view;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.List;

/**
 * 饼图的数据与样式：把扇区、颜色、数值字号和颜色、数值位置设到给定的 PieChart 上并刷新。
 * The slices take the colours in order; labels[0] names the data set.
 */
public class PieChartEntity {

    private final PieChart mChart;

    public PieChartEntity(PieChart chart, List<PieEntry> entries, String[] labels, int[] chartColor,
                          float textSize, int valueColor, PieDataSet.ValuePosition yValuePosition) {
        this.mChart = chart;
        // An empty labels array gives the data set an empty name instead of failing on labels[0].
        PieDataSet dataSet = new PieDataSet(entries, labels.length > 0 ? labels[0] : "");
        dataSet.setColors(chartColor);
        dataSet.setValueTextSize(textSize);
        dataSet.setValueTextColor(valueColor);
        dataSet.setYValuePosition(yValuePosition);
        mChart.getDescription().setEnabled(false);
        // Slice entry labels use the same colour and size as the values.
        mChart.setEntryLabelColor(valueColor);
        mChart.setEntryLabelTextSize(textSize);
        mChart.setData(new PieData(dataSet));
        mChart.invalidate();
    }

    /**
     * 中间空心圆及其外圈半透明圆的颜色与半径（半径为图表半径的百分比）
     */
    public void setHoleEnabled(int holeColor, float holeRadius, int transparentColor, float transparentRadius) {
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(holeColor);
        mChart.setHoleRadius(holeRadius);
        mChart.setTransparentCircleColor(transparentColor);
        mChart.setTransparentCircleRadius(transparentRadius);
        mChart.invalidate();
    }

    public void setLegendEnabled(boolean enable) {
        mChart.getLegend().setEnabled(enable);
        mChart.invalidate();
    }

    /**
     * 数值显示为百分比
     */
    public void setPercentValues(boolean showPercent) {
        mChart.setUsePercentValues(showPercent);
        if (showPercent) {
            // PercentFormatter is installed only when turning percentages on; passing false leaves
            // the data's current formatter in place.
            mChart.getData().setValueFormatter(new PercentFormatter());
        }
        mChart.invalidate();
    }
}
