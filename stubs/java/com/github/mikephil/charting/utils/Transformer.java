// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils): turns chart values into pixels of the view port.
package com.github.mikephil.charting.utils;

public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        // A zero range counts as 1 here; MPAndroidChart instead scales by 0, putting every value
        // at the start.
        xRange = deltaX == 0 ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0 ? 1f : deltaY;
    }

    public float pixelX(float x) {
        return mViewPortHandler.contentLeft() + mViewPortHandler.getTransX()
                + (x - xMin) / xRange * mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
    }

    public float pixelY(float y) {
        return mViewPortHandler.contentBottom() - (y - yMin) / yRange * mViewPortHandler.contentHeight();
    }

    public float valueX(float px) {
        return xMin + (px - mViewPortHandler.contentLeft() - mViewPortHandler.getTransX())
                / (mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX()) * xRange;
    }
}
