// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): the slices of a pie.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Slice styling: gap, selection shift and value-line geometry, all only stored.
 */
public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float sliceSpace;
    private float selectionShift = Utils.convertDpToPixel(18f);
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** Gap between slices in dp. */
    public void setSliceSpace(float space) {
        sliceSpace = Utils.convertDpToPixel(Math.max(0f, Math.min(20f, space)));
    }

    public void setSelectionShift(float shift) {
        selectionShift = Utils.convertDpToPixel(shift);
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    public void setValueLinePart1OffsetPercentage(float percentage) {
        valueLinePart1OffsetPercentage = percentage;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }
}
