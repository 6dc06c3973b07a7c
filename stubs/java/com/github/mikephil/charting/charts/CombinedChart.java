// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): bars and lines in one chart, in the order given.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only whether BAR comes before or after LINE counts here, unlike the library, which orders
     * all five types.
     */
    public void setDrawOrder(DrawOrder[] order) {
        int bar = -1, line = -1;
        for (int i = 0; i < order.length; i++) {
            if (order[i] == DrawOrder.BAR) {
                bar = i;
            } else if (order[i] == DrawOrder.LINE) {
                line = i;
            }
        }
        mLinesFirst = line >= 0 && bar > line;
    }

    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }
}
