// Stand-in for MPAndroidChart (com.github.mikephil.charting.renderer): works out an axis's label values for a range and draws
// its labels and grid lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {

    protected ViewPortHandler mViewPortHandler;
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        this.mViewPortHandler = viewPortHandler;
        this.mTrans = trans;
        this.mAxis = axis;
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        return mAxisLabelPaint;
    }

    /** Fills the axis's label values for the range min..max: nice round steps, or labelCount even steps when forced. */
    public void computeAxis(float min, float max, boolean inverted) {
        // MPAndroidChart first narrows min..max to the values shown when zoomed; here they are
        // used as given.
        if (inverted) {
            float t = min;
            min = max;
            max = t;
        }
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        double interval;
        if (mAxis.isForceLabelsEnabled()) {
            interval = range / (labelCount - 1);
            mAxis.mEntryCount = labelCount;
            mAxis.mEntries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                mAxis.mEntries[i] = (float) (min + i * interval);
            }
        } else {
            double raw = range / labelCount;
            if (mAxis.isGranularityEnabled() && raw < mAxis.getGranularity()) {
                raw = mAxis.getGranularity();
            }
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double normalized = raw / magnitude;
            // Unlike MPAndroidChart, which keeps one significant digit and only raises digits
            // above 5, this rounds up to 1, 2, 5 or 10, so a raw 3.3 gives 5 here but 3 there.
            interval = (normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10) * magnitude;
            if (mAxis.isGranularityEnabled()) {
                interval = Math.max(interval, mAxis.getGranularity());
            }
            double first = Math.ceil(min / interval) * interval;
            if (mAxis.isCenterAxisLabelsEnabled()) {
                first -= interval;
            }
            double last = Math.floor(max / interval) * interval;
            int n = 0;
            for (double f = first; f <= last + interval * 1e-6; f += interval) {
                n++;
            }
            mAxis.mEntryCount = n;
            mAxis.mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                double v = first + i * interval;
                mAxis.mEntries[i] = v == 0 ? 0f : (float) v;
            }
            if (mAxis.isCenterAxisLabelsEnabled()) {
                for (int i = 0; i < n; i++) {
                    mAxis.mEntries[i] += (float) (interval / 2);
                }
            }
        }
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
    }
}
