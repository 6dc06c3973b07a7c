// Stand-in for MPAndroidChart (com.github.mikephil.charting.data): one point of a data set, x and y.
package com.github.mikephil.charting.data;

/**
 * A point with x, y and an optional data object.
 */
public class Entry {

    private float x;
    private float y;
    private Object data;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }
}
