// Stand-in for MPAndroidChart (com.github.mikephil.charting.components): a Y axis, left or right, and the room left below and
// above the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spacePercentTop = 10f;
    private float spacePercentBottom = 10f;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public float getSpaceTop() {
        return spacePercentTop;
    }

    public float getSpaceBottom() {
        return spacePercentBottom;
    }

    /** Room below the lowest value, in percent of the range. */
    public void setSpaceBottom(float percent) {
        spacePercentBottom = percent;
    }

    /** true: the axis starts at zero. */
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            resetAxisMinimum();
        }
    }
}
