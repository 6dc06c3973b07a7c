// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils): the rectangle the data is drawn in, and how far it is zoomed
// and scrolled along X.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    /** Horizontal zoom: 1 shows the whole range, 2 half of it. */
    protected float mScaleX = 1f;
    /** Horizontal scroll in pixels, from 0 (start shown) down to -(zoomed width - content width). */
    protected float mTransX = 0f;

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getTransX() {
        return mTransX;
    }

    public void setScaleX(float scaleX) {
        mScaleX = Math.max(1f, scaleX);
        translateX(0);
    }

    /** Scrolls by dx pixels, kept within the zoomed range. */
    public void translateX(float dx) {
        float min = -(contentWidth() * mScaleX - contentWidth());
        mTransX = Math.max(min, Math.min(0f, mTransX + dx));
    }
}
