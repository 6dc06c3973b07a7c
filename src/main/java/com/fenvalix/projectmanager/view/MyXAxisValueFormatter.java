/*
 * Turns a chart's x value into an axis label by indexing the array of strings given at
 * construction.
 */
package com.fenvalix.projectmanager.view;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * 横轴标签：x 值 i 显示 values[i]；不在数组内的 x 值不显示标签。
 */
public class MyXAxisValueFormatter implements IAxisValueFormatter {

    private final String[] mValues;

    public MyXAxisValueFormatter(String[] values) {
        this.mValues = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates, so x = 2.7 gives index 2 and shows values[2].
        int index = (int) value;
        if (index < 0 || index >= mValues.length || mValues[index] == null) {
            return "";
        }
        return mValues[index];
    }
}
