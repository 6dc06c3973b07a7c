// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): bar data and line data drawn in one chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds bar and line data; getDataSets returns a fresh list of bar sets then line sets.
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private BarData barData;
    private LineData lineData;

    public void setData(BarData data) {
        barData = data;
    }

    public void setData(LineData data) {
        lineData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }

    @Override
    public List<IDataSet<? extends Entry>> getDataSets() {
        List<IDataSet<? extends Entry>> sets = new ArrayList<>();
        if (barData != null) {
            sets.addAll(barData.getDataSets());
        }
        if (lineData != null) {
            sets.addAll(lineData.getDataSets());
        }
        return sets;
    }
}
