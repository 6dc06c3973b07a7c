/*
 * Base view for coloured bar-chart columns: subclasses fix the colour, and callers pass value and
 * maximum through setData, which redraws.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖直柱子：高度为 value / max 乘以控件高度，从底部画起，颜色由子类给出。
 */
abstract class PColumn extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;
    private int max;

    PColumn(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        paint.setColor(color);
    }

    public void setData(int value, int max) {
        this.value = value;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A maximum of 0 draws nothing.
        if (max <= 0 || value <= 0) {
            return;
        }
        // The ratio is capped at 1, so value 150 with max 100 fills the view, and value 30 with
        // max 120 in a 200 px view gives a 50 px bar.
        float height = getHeight() * Math.min(1f, (float) value / max);
        canvas.drawRect(0, getHeight() - height, getWidth(), getHeight(), paint);
    }
}
