/*
 * Draws a scan viewfinder: a square centred in the view, three fifths of the shorter side, with a
 * translucent mask over everything outside it and short bars on its four corners. computeFrame
 * works out the square again from the current size before each draw and each mapping, so the
 * shared frame field matches the latest layout. getScanImageRect scales that square into the pixel
 * space of a camera image so callers can crop to it.
 */
package com.fenvalix.projectmanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框：中间的正方形取景区外加半透明遮罩，取景区四角画出边角线。
 * getScanImageRect maps the frame onto a camera image, so only that part is decoded.
 */
public class FinderView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint();
    private final Rect frame = new Rect();

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#60000000"));
        cornerPaint.setColor(Color.parseColor("#1777CB"));
    }

    private void computeFrame() {
        // For a 1080 x 1920 view, size is 1080 * 3 / 5 = 648, left is (1080 - 648) / 2 = 216 and
        // top is (1920 - 648) / 2 = 636.
        int size = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        frame.set(left, top, left + size, top + size);
    }

    /**
     * The frame in the coordinates of an image of w x h pixels that fills this view.
     */
    public Rect getScanImageRect(int w, int h) {
        computeFrame();
        Rect rect = new Rect();
        // The two axes scale separately, and a view not yet measured falls back to a scale of 1
        // instead of dividing by zero. With the frame above and a 540 x 960 image, both scales are
        // 0.5 and the rect is 108,318 to 432,642.
        float scaleX = getWidth() > 0 ? (float) w / getWidth() : 1f;
        float scaleY = getHeight() > 0 ? (float) h / getHeight() : 1f;
        rect.left = (int) (frame.left * scaleX);
        rect.right = (int) (frame.right * scaleX);
        rect.top = (int) (frame.top * scaleY);
        rect.bottom = (int) (frame.bottom * scaleY);
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        computeFrame();
        int size = frame.width();
        // Four mask strips: full width above and below the frame, and two side strips only as tall
        // as the frame, so no area is painted twice.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        // Each corner is an L of two bars, len long and thick wide; for size 648 that is 64 by 10,
        // and thick never drops below 4.
        int len = size / 10;
        int thick = Math.max(4, size / 60);
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, cornerPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, cornerPaint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, cornerPaint);
    }
}
