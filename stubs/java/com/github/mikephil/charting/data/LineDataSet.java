// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): a line through the entries, with optional circles at them
// and a fill below.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Stores line, circle and fill style settings; nothing here draws them.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private float lineWidth = Utils.convertDpToPixel(1f);
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private int circleColor = Color.rgb(140, 234, 255);
    private int circleColorHole = Color.WHITE;
    private float circleRadius = Utils.convertDpToPixel(4f);
    private boolean drawFilled;
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        // The library clamps the width to at most 10 dp first; this stub does not.
        lineWidth = Utils.convertDpToPixel(width);
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColorHole() {
        return circleColorHole;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        // The library rejects a radius below 1; this stub converts any value.
        circleRadius = Utils.convertDpToPixel(radius);
    }

    /** Same as setCircleRadius. */
    public void setCircleSize(float size) {
        setCircleRadius(size);
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /**
     * Ignored in this stub; the library stores this flag.
     */
    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }
}
