// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): line data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * A list of line data sets.
 */
public class LineData extends ChartData<ILineDataSet> {

    public LineData() {
        super();
    }

    public LineData(List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
