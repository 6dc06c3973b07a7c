/*
 * Draws a ring sized to the smaller side of the view: a light grey full circle under a coloured
 * arc whose sweep in degrees is the value from setValue, which stores it and redraws.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环：灰色底环上从顶部顺时针画出 setValue 给出的角度（0 到 360 度）。
 */
public class DoughnutView extends View {

    private float value = 0;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DoughnutView(Context context) {
        this(context, null);
    }

    public DoughnutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(Color.parseColor("#E0E0E0"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(Color.parseColor("#26A69A"));
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is an eighth of the side, and the radius shrinks by half a stroke to keep the
        // ring inside: a 160 px side gives stroke 20 and radius 70.
        float stroke = size / 8;
        backPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2 - stroke / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // The value is used directly as the sweep from the top; 90 fills a quarter clockwise, and
        // Canvas draws a full ring for 360 or more.
        canvas.drawArc(oval, -90, value, false, arcPaint);
    }
}
