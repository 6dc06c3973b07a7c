// Stand-in for MPAndroidChart (com.github.mikephil.charting.renderer): the X axis's labels under (or over) the data, and its
// grid lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        this.mXAxis = xAxis;
    }

    /** Height the labels need below the data, turned labels included. */
    public float getRequiredHeight() {
        Paint paint = getPaintAxisLabels();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float height = fm.descent - fm.ascent;
        float width = 0;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            if (isShown(mTrans.pixelX(mXAxis.mEntries[i]))) {
                width = Math.max(width, paint.measureText(mXAxis.getFormattedLabel(i)));
            }
        }
        double angle = Math.toRadians(Math.abs(mXAxis.getLabelRotationAngle()));
        return (float) (width * Math.sin(angle) + height * Math.cos(angle)) + Utils.convertDpToPixel(4f);
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) {
            return;
        }
        // A fixed translucent black, where MPAndroidChart uses the axis's grid color and line
        // width.
        mGridPaint.setColor(0x33000000);
        mGridPaint.setPathEffect(mXAxis.getGridDashPathEffect());
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.pixelX(mXAxis.mEntries[i]);
            if (x >= mViewPortHandler.contentLeft() && x <= mViewPortHandler.contentRight()) {
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
        mGridPaint.setPathEffect(null);
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        Paint paint = getPaintAxisLabels();
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = top ? mViewPortHandler.contentTop() - Utils.convertDpToPixel(2f) : mViewPortHandler.contentBottom() + Utils.convertDpToPixel(2f);
        MPPointF anchor = new MPPointF(0.5f, top ? 1f : 0f);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = mTrans.pixelX(mXAxis.mEntries[i]);
            if (!isShown(x)) {
                continue;
            }
            String label = mXAxis.getFormattedLabel(i);
            // Every label is pulled inside the data area here; MPAndroidChart moves only the first
            // and last.
            if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                float half = paint.measureText(label) / 2;
                x = Math.max(mViewPortHandler.contentLeft() + half, Math.min(mViewPortHandler.contentRight() - half, x));
            }
            drawLabel(c, label, x, y, anchor, mXAxis.getLabelRotationAngle());
        }
        // The axis line is drawn here with the labels and the grid paint; MPAndroidChart draws it
        // in a separate renderAxisLine.
        mGridPaint.setColor(mXAxis.getAxisLineColor());
        float ay = top ? mViewPortHandler.contentTop() : mViewPortHandler.contentBottom();
        c.drawLine(mViewPortHandler.contentLeft(), ay, mViewPortHandler.contentRight(), ay, mGridPaint);
    }

    /** Whether a label at pixel x lies over the data (the ones beyond are not drawn). */
    private boolean isShown(float x) {
        return x >= mViewPortHandler.contentLeft() - 1 && x <= mViewPortHandler.contentRight() + 1;
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
