// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): what every chart shares: its data, the text shown without
// data, legend, marker, taps, extra offsets and the grow-in animation. Drawn with plain Canvas calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.animation.TimeInterpolator;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's Chart, this onDraw never draws the description text, which the library
 * places at the bottom right of the chart.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected String mNoDataText = "No chart data available.";
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected boolean mDragEnabled = true;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected float mPhaseY = 1f;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, lastX;
    private boolean moved;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    /**
     * Only redraws; the library's charts also recompute value ranges, offsets and renderer state
     * here.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /**
     * Ignored in this stub; in the library it turns on the fling that keeps scrolling after a drag
     * is released.
     */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub; the library uses it to set how fast that fling slows down.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void highlightValues(Highlight[] highlights) {
        mIndicesToHighlight = highlights;
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Offsets in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = Utils.convertDpToPixel(left);
        mExtraTop = Utils.convertDpToPixel(top);
        mExtraRight = Utils.convertDpToPixel(right);
        mExtraBottom = Utils.convertDpToPixel(bottom);
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottom = Utils.convertDpToPixel(offset);
    }

    public void setExtraRightOffset(float offset) {
        mExtraRight = Utils.convertDpToPixel(offset);
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, Easing.EasingOption.Linear);
    }

    /** Grows the values from zero to their size over the given time. */
    public void animateY(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return easing.getInterpolation(input);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
    }

    /** Draws the data into the view (data present). */
    protected abstract void drawChart(Canvas canvas);

    /** The colour keys: one {colour, label} pair per labelled data set (or slice). */
    protected List<Object[]> getLegendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && set.getLabel().length() > 0) {
                entries.add(new Object[]{set.getColor(0), set.getLabel()});
            }
        }
        return entries;
    }

    /** Height the legend takes at the bottom, 0 when it shows nothing. */
    protected float getLegendHeight() {
        if (!mLegend.isEnabled() || mData == null || getLegendEntries().isEmpty()) {
            return 0f;
        }
        return mLegend.getTextSize() * 2f;
    }

    /**
     * Always one unwrapped row of square keys along the bottom left, reserving twice the text
     * size; the library places and wraps the legend by its alignment, orientation and word-wrap
     * settings.
     */
    private void drawLegend(Canvas canvas) {
        float height = getLegendHeight();
        if (height == 0f) {
            return;
        }
        mTextPaint.setTextSize(mLegend.getTextSize());
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float size = mLegend.getTextSize();
        float x = mExtraLeft + size / 2;
        float y = getHeight() - height / 2;
        Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Object[] entry : getLegendEntries()) {
            box.setColor((Integer) entry[0]);
            canvas.drawRect(x, y - size / 2, x + size, y + size / 2, box);
            x += size * 1.5f;
            String label = (String) entry[1];
            canvas.drawText(label, x, y - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
            x += mTextPaint.measureText(label) + size;
        }
    }

    /** A tap at (x, y): picks the entry there, if the chart has a way to. */
    protected void onTap(float x, float y) {
    }

    /** Whether a sideways drag scrolls the chart (else it is left to the parents). */
    protected boolean isDraggable() {
        return false;
    }

    /** A horizontal drag by dx pixels. */
    protected void onDrag(float dx) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (moved && mDragEnabled && isDraggable()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    onDrag(event.getX() - lastX);
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (mHighlightPerTapEnabled) {
                        onTap(event.getX(), event.getY());
                    }
                    performClick();
                }
                break;
        }
        return true;
    }
}
