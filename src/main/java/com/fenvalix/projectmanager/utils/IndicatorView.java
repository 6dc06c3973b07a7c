/*
 * Draws a row of dots, one a page, centred in the view, with the dot at the current index in blue
 * and the rest in grey. setIndicatorCount changes the view's size, so it asks for a new layout as
 * well as a redraw, while setCurIndicatorIndex only recolours and just redraws. The measured width
 * and the drawn row come from the same sum of diameters and gaps.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 页码指示点: one dot a page, centred in a row; the current page's dot is dark.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius and gap are set in dp and turned into pixels once: at density 2 the radius is 6
        // px and the gap 16 px.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurIndicatorIndex(int index) {
        this.current = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is count diameters plus count - 1 gaps: 3 dots at density 2 give 3 * 12 + 2 *
        // 16 = 68 px plus padding, and 0 dots give padding only.
        int width = (int) (count * 2 * radius + Math.max(count - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(count - 1, 0) * gap;
        // x starts at the first dot's centre, which is half the spare width plus one radius in
        // from the left.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // An index outside 0 to count - 1 leaves every dot grey.
            paint.setColor(i == current ? Color.parseColor("#48a0ec") : Color.parseColor("#d8d8d8"));
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
