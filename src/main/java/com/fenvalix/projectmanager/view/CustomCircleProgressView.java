/*
 * Draws a ring progress indicator sized to the smaller side of the view: a grey full circle, then
 * an arc clockwise from the top for the progress share, then the rounded percentage in the centre.
 * Each setter stores its value and calls invalidate, so onDraw recomputes stroke, radius and
 * colour from the current fields on every pass.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色底环上按 progress / maxProgress 画出外环，中间显示百分比。
 * The ring's colour is set with setOutsideColor, e.g. red, yellow or green by the share reached.
 */
public class CustomCircleProgressView extends View {

    private int maxProgress = 100;
    private int progress = 0;
    private int outsideColor = Color.parseColor("#0DD9B0");
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CustomCircleProgressView(Context context) {
        this(context, null);
    }

    public CustomCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(Color.parseColor("#E0E0E0"));
        ringPaint.setStyle(Paint.Style.STROKE);
        // The round cap gives the ends of the progress arc rounded tips.
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOutsideColor(Context context, int colorRes) {
        this.outsideColor = ContextCompat.getColor(context, colorRes);
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        backPaint.setStrokeWidth(stroke);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(outsideColor);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is a tenth of the side, and the radius is pulled in by half a stroke so the
        // ring stays inside the view: a 200 px side gives stroke 20 and radius 90.
        float radius = size / 2 - stroke / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // A maximum of 0 shows an empty ring.
        float ratio = maxProgress > 0 ? Math.min(1f, (float) progress / maxProgress) : 0;
        // Starting at -90 degrees puts the arc's start at the top; progress 75 of 100 sweeps 270
        // degrees, and the clamp stops the sweep at 360.
        canvas.drawArc(oval, -90, 360 * ratio, false, ringPaint);
        textPaint.setTextSize(size / 5);
        // Moving the baseline by half of ascent plus descent centres the digits vertically;
        // progress 2 of 3 shows as 67%.
        canvas.drawText(Math.round(ratio * 100) + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
