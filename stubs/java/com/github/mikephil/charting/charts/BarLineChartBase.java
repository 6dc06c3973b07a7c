// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): charts on X and Y axes (bars, lines, both), zoomed and
// scrolled along X, with the entry nearest a tap highlighted and shown in the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mTrans = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mTrans);
    protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mTrans);
    protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mTrans);
    /** Bars before lines unless a combined chart says otherwise. */
    protected boolean mLinesFirst;
    protected boolean mDrawGridBackground;
    protected int mGridBackgroundColor = Color.rgb(240, 240, 240);
    protected boolean mDrawBorders;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        // One transformer serves both Y axes here, so sets tied to the right axis are placed on
        // the left axis's scale; the library keeps a separate transformer for each axis.
        return mTrans;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Empty here, like the three below: pinch, double-tap and Y zooming never happen, so only
     * zoom() changes the scale, where the library zooms on gestures.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Zooms X by scaleX (times the current zoom); the chart then scrolls sideways. Y is not zoomed. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        // The Y factor and the point x, y are ignored and the view is not moved to keep that point
        // in place, unlike the library, which zooms about it.
        mViewPortHandler.setScaleX(mViewPortHandler.getScaleX() * scaleX);
        invalidate();
    }

    protected BarData getBarDataOrNull() {
        if (mData instanceof BarData) {
            return (BarData) mData;
        }
        if (mData instanceof CombinedData) {
            return ((CombinedData) mData).getBarData();
        }
        return null;
    }

    @Override
    protected boolean isDraggable() {
        return mViewPortHandler.getScaleX() > 1f;
    }

    @Override
    protected void onDrag(float dx) {
        mViewPortHandler.translateX(dx);
        invalidate();
    }

    @Override
    protected void onTap(float x, float y) {
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        float value = mTrans.valueX(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < sets.size(); s++) {
            IDataSet<? extends Entry> set = sets.get(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(e.getX() - value);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        // Every tap sets the nearest entry, even one already highlighted, where the library clears
        // the highlight when the same value is tapped again.
        highlightValues(best == null ? null : new Highlight[]{best});
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] bounds = mData.getBounds();
        BarData barData = getBarDataOrNull();
        boolean hasBars = barData != null && barData.getEntryCount() > 0;
        float halfBar = hasBars ? barData.getBarWidth() / 2f : 0f;
        float xMin = mXAxis.isAxisMinCustom() ? mXAxis.mAxisMinimum : bounds[0] - halfBar;
        float xMax = mXAxis.isAxisMaxCustom() ? mXAxis.mAxisMaximum : bounds[1] + halfBar;
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax = xMin + 1f;
        }
        float yMin = bounds[2];
        float yMax = bounds[3];
        if (hasBars) {
            yMin = Math.min(0f, yMin);
            yMax = Math.max(0f, yMax);
        }
        float range = Math.abs(yMax - yMin);
        if (range == 0f) {
            range = Math.max(1f, Math.abs(yMax));
        }
        if (mAxisLeft.isAxisMinCustom()) {
            yMin = mAxisLeft.mAxisMinimum;
        } else if (yMin < 0f || (!hasBars && yMin != 0f)) {
            yMin -= range * mAxisLeft.getSpaceBottom() / 100f;
        }
        yMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.mAxisMaximum : yMax + range * mAxisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        mAxisRendererLeft.computeAxis(yMin, yMax, false);
        // The right axis gets the left axis's range rather than one worked out from its own data
        // and settings, as the library does.
        mAxisRendererRight.computeAxis(yMin, yMax, false);

        // the labels' sizes give the room around the data; x labels depend on the visible range, so twice
        float left = mExtraLeft + (mAxisLeft.isEnabled() ? mAxisRendererLeft.getRequiredWidth() : Utils.convertDpToPixel(8f));
        float right = getWidth() - mExtraRight - (mAxisRight.isEnabled() ? mAxisRendererRight.getRequiredWidth() : Utils.convertDpToPixel(8f));
        float top = mExtraTop + Utils.convertDpToPixel(12f);
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float labelHeight = mXAxis.getTextSize() * 1.5f;
        for (int pass = 0; pass < 2; pass++) {
            float bottom = getHeight() - mExtraBottom - getLegendHeight() - (xTop || !mXAxis.isEnabled() ? Utils.convertDpToPixel(4f) : labelHeight);
            mViewPortHandler.getContentRect().set(left, top + (xTop && mXAxis.isEnabled() ? labelHeight : 0f), right, bottom);
            mViewPortHandler.translateX(0f);
            mTrans.prepareMatrixValuePx(xMin, xMax - xMin, yMax - yMin, yMin);
            mXAxisRenderer.computeAxis(mTrans.valueX(left), mTrans.valueX(right), false);
            labelHeight = mXAxisRenderer.getRequiredHeight();
        }

        if (mDrawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mGridBackgroundColor);
            canvas.drawRect(mViewPortHandler.getContentRect(), paint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);

        canvas.save();
        canvas.clipRect(mViewPortHandler.contentLeft(), 0, mViewPortHandler.contentRight(), getHeight());
        if (!mLinesFirst) {
            drawBars(canvas, barData);
        }
        drawLines(canvas);
        if (mLinesFirst) {
            drawBars(canvas, barData);
        }
        canvas.restore();

        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        if (mDrawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(mViewPortHandler.getContentRect(), paint);
        }
        // Highlighted entries get only the marker: no shaded bar or highlight lines are drawn, as
        // the library does.
        drawMarker(canvas);
    }

    private void drawBars(Canvas canvas, BarData barData) {
        if (barData == null) {
            return;
        }
        float halfBar = barData.getBarWidth() / 2f;
        float zero = mTrans.pixelY(0f);
        zero = Math.max(mViewPortHandler.contentTop(), Math.min(mViewPortHandler.contentBottom(), zero));
        List<IBarDataSet> sets = barData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float y = Math.max(mViewPortHandler.contentTop(), mTrans.pixelY(e.getY() * mPhaseY));
                paint.setColor(set.getColor(i));
                canvas.drawRect(mTrans.pixelX(e.getX() - halfBar), Math.min(y, zero), mTrans.pixelX(e.getX() + halfBar), Math.max(y, zero), paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, s, e, mTrans.pixelX(e.getX()), e.getY() >= 0 ? y - Utils.convertDpToPixel(3f) : y + set.getValueTextSize());
                }
            }
        }
    }

    private void drawLines(Canvas canvas) {
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            if (!(sets.get(s) instanceof LineDataSet)) {
                continue;
            }
            LineDataSet set = (LineDataSet) sets.get(s);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            float px = 0, py = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = mTrans.pixelX(e.getX());
                float y = mTrans.pixelY(e.getY() * mPhaseY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, py);
                    path.lineTo(x, y);
                } else {
                    // Every mode other than LINEAR and STEPPED, cubic included, draws this curve
                    // with its control points at the horizontal midpoint and no cubic intensity.
                    float mid = px + (x - px) / 2f;
                    path.cubicTo(mid, py, mid, y, x, y);
                }
                px = x;
                py = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                // The fill always runs down to the bottom of the content area, where the library's
                // default fill formatter fills to zero or to the axis limit nearest the data.
                float bottom = mViewPortHandler.contentBottom();
                fill.lineTo(px, bottom);
                fill.lineTo(mTrans.pixelX(set.getEntryForIndex(0).getX()), bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                            (int) mViewPortHandler.contentRight(), (int) bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getFillColor());
                    paint.setAlpha(set.getFillAlpha());
                    canvas.drawPath(fill, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth());
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(0f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = mTrans.pixelX(e.getX());
                float y = mTrans.pixelY(e.getY() * mPhaseY);
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius(), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleColorHole());
                        canvas.drawCircle(x, y, set.getCircleRadius() / 2f, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, s, e, x, y - set.getCircleRadius() - Utils.convertDpToPixel(2f));
                }
            }
        }
    }

    private void drawValue(Canvas canvas, IDataSet<? extends Entry> set, int index, Entry e, float x, float y) {
        IValueFormatter formatter = set.getValueFormatter();
        if (formatter == null) {
            // A set with no formatter gets one decimal place here; the library's default picks its
            // digits from the data's range.
            formatter = new DefaultValueFormatter(1);
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(set.getValueTextSize());
        mTextPaint.setColor(set.getValueTextColor());
        canvas.drawText(formatter.getFormattedValue(e.getY(), e, index, mViewPortHandler), x, y, mTextPaint);
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (Highlight h : mIndicesToHighlight) {
            if (h == null || h.getDataSetIndex() >= sets.size()) {
                continue;
            }
            IDataSet<? extends Entry> set = sets.get(h.getDataSetIndex());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() == h.getX()) {
                    float x = mTrans.pixelX(e.getX());
                    if (x >= mViewPortHandler.contentLeft() && x <= mViewPortHandler.contentRight()) {
                        mMarker.refreshContent(e, h);
                        mMarker.draw(canvas, x, mTrans.pixelY(e.getY() * mPhaseY));
                    }
                    break;
                }
            }
        }
    }
}
