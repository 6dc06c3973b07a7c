// Stand-in for MPAndroidChart (com.github.mikephil.charting.renderer): the Y axis's labels (left of the data), grid lines and
// axis line.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {

    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        this.mYAxis = yAxis;
    }

    /** Width the widest label needs. */
    public float getRequiredWidth() {
        Paint paint = getPaintAxisLabels();
        float width = 0;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            width = Math.max(width, paint.measureText(mYAxis.getFormattedLabel(i)));
        }
        return width + Utils.convertDpToPixel(8f);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        // A fixed translucent black, not the axis's grid color as in MPAndroidChart.
        mGridPaint.setColor(0x33000000);
        mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            float y = mTrans.pixelY(mYAxis.mEntries[i]);
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
        mGridPaint.setPathEffect(null);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }
        Paint paint = getPaintAxisLabels();
        boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mViewPortHandler.contentLeft() - Utils.convertDpToPixel(4f)
                : mViewPortHandler.contentRight() + Utils.convertDpToPixel(4f);
        float half = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, mTrans.pixelY(mYAxis.mEntries[i]) - half, paint);
        }
        // The axis line is drawn here with the labels; MPAndroidChart draws it in a separate
        // renderAxisLine.
        mGridPaint.setColor(mYAxis.getAxisLineColor());
        float ax = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(ax, mViewPortHandler.contentTop(), ax, mViewPortHandler.contentBottom(), mGridPaint);
    }
}
