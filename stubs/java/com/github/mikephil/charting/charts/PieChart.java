// Stand-in for MPAndroidChart (com.github.mikephil.charting.charts): a pie (or ring, with the hole) of the slices' values, with
// the values in or beside the slices and an optional centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps never select a slice here because onTap is not overridden, and highlighted slices are not
 * drawn larger; the library's PieChart does both.
 */
public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private int transparentCircleColor = Color.WHITE;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float rotationAngle = 270f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = Utils.convertDpToPixel(13f);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    /** Colour of the half-transparent ring around the hole. */
    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /** Outer radius of the half-transparent ring in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * Ignored in this stub; in the library it lets the user spin the pie with a drag.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = Utils.convertDpToPixel(size);
    }

    @Override
    protected List<Object[]> getLegendEntries() {
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            String label = set.getEntryForIndex(i).getLabel();
            if (label != null && label.length() > 0) {
                entries.add(new Object[]{set.getColor(i), label});
            }
        }
        return entries;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        if (total == 0f) {
            return;
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE && set.isDrawValuesEnabled();
        float left = mExtraLeft, top = mExtraTop;
        float width = getWidth() - mExtraLeft - mExtraRight;
        float height = getHeight() - mExtraTop - mExtraBottom - getLegendHeight();
        float radius = Math.min(width, height) / 2f * (outside ? 0.7f : 0.95f);
        float cx = left + width / 2f, cy = top + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float angle = rotationAngle;
        float gap = set.getSliceSpace() > 0 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * mPhaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            angle += sweep;
        }
        float holeRadius = radius * holeRadiusPercent / 100f;
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeRadius, paint);
        }
        if (drawHole && drawCenterText && centerText.length() > 0) {
            // Always black at 12dp and split only at newlines here, while the library takes colour
            // and size from setCenterTextColor and setCenterTextSize and wraps the text to fit the
            // hole.
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
            String[] lines = centerText.toString().split("\n");
            float lineHeight = mTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mTextPaint);
                y += lineHeight;
            }
        }
        drawValuesAndLabels(canvas, set, total, cx, cy, radius, drawHole ? holeRadius : 0f);
    }

    private void drawValuesAndLabels(Canvas canvas, PieDataSet set, float total, float cx, float cy, float radius, float holeRadius) {
        IValueFormatter formatter = set.getValueFormatter() != null ? set.getValueFormatter() : new DefaultValueFormatter(1);
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            String label = entry.getLabel();
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
                String text = formatter.getFormattedValue(value, entry, 0, mViewPortHandler);
                mTextPaint.setTextSize(set.getValueTextSize());
                mTextPaint.setColor(set.getValueTextColor());
                if (set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                    float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                    float r2 = radius + radius * set.getValueLinePart1Length() * 0.5f;
                    float x2 = cx + r2 * cos, y2 = cy + r2 * sin;
                    float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length() * 0.5f;
                    paint.setColor(set.getColor(i));
                    paint.setStrokeWidth(Utils.convertDpToPixel(1f));
                    canvas.drawLine(cx + r1 * cos, cy + r1 * sin, x2, y2, paint);
                    canvas.drawLine(x2, y2, x3, y2, paint);
                    mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, x3 + (cos >= 0 ? 4 : -4), y2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
                } else {
                    float r = holeRadius > 0 ? (radius + holeRadius) / 2f : radius * 0.65f;
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, cx + r * cos, cy + r * sin + (label == null || label.isEmpty() ? 0 : mTextPaint.getTextSize()), mTextPaint);
                }
            }
            if (label != null && label.length() > 0) {
                float r = holeRadius > 0 ? (radius + holeRadius) / 2f : radius * 0.65f;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(entryLabelTextSize);
                mTextPaint.setColor(entryLabelColor);
                canvas.drawText(label, cx + r * cos, cy + r * sin, mTextPaint);
            }
        }
    }
}
