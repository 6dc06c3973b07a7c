// Stand-in for MPAndroidChart (com.github.mikephil.charting.interfaces.datasets): a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
