/*
 * Draws a line chart on a canvas. onDraw sets two axes inside margins sized from the text size,
 * writes the yValue ticks evenly spaced up the left axis, and puts each xValue label in the centre
 * of an equal column. A label's point comes from value, scaled against the last yValue entry, and
 * the points are joined in label order into one path. setValue replaces all three inputs together
 * and redraws.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 折线图：横轴为 xValue 的标签，纵轴为 yValue 的刻度，每个标签的分数取自 value。
 * A label with no entry in value is left out of the line. The top tick is the scale's maximum.
 */
public class ChartView extends View {

    private Map<String, Integer> value = new HashMap<>();
    private List<String> xValue = new ArrayList<>();
    private List<Integer> yValue = new ArrayList<>();

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.parseColor("#999999"));
        axisPaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(11 * density);
        linePaint.setColor(Color.parseColor("#1E88E5"));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(Color.parseColor("#1E88E5"));
    }

    public void setValue(Map<String, Integer> value, List<String> xValue, List<Integer> yValue) {
        this.value = value;
        this.xValue = xValue;
        this.yValue = yValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getTextSize();
        // The left margin leaves room for a four-digit tick label plus half a text height.
        float left = textPaint.measureText("0000") + textHeight / 2;
        float top = textHeight;
        float right = getWidth() - textHeight;
        // Two text heights are kept below the x axis for the column labels.
        float bottom = getHeight() - textHeight * 2;
        canvas.drawLine(left, top, left, bottom, axisPaint);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        // The axes are drawn even with no data; the ticks and the line need both lists.
        if (yValue.isEmpty() || xValue.isEmpty()) {
            return;
        }
        // The last tick is taken as the maximum, so the ticks have to be ascending for points to
        // stay under the top tick.
        int max = yValue.get(yValue.size() - 1);
        // Ticks 0, 50 and 100 on a 200 px plot give yStep 100; a single tick gets step 0 and sits
        // on the x axis.
        float yStep = yValue.size() > 1 ? (bottom - top) / (yValue.size() - 1) : 0;
        for (int i = 0; i < yValue.size(); i++) {
            float y = bottom - i * yStep;
            String label = String.valueOf(yValue.get(i));
            // Labels end a quarter text height left of the axis; adding a third of the text height
            // roughly centres the digits on their tick.
            canvas.drawText(label, left - textPaint.measureText(label) - textHeight / 4, y + textHeight / 3, textPaint);
        }
        float xStep = (right - left) / xValue.size();
        Path path = new Path();
        boolean first = true;
        for (int i = 0; i < xValue.size(); i++) {
            String label = xValue.get(i);
            // Four labels across 400 px give xStep 100, so the points sit at left + 50, 150, 250
            // and 350.
            float x = left + xStep * i + xStep / 2;
            canvas.drawText(label, x - textPaint.measureText(label) / 2, bottom + textHeight * 1.5f, textPaint);
            Integer score = value.get(label);
            if (score == null) {
                continue;
            }
            // Score 30 against max 100 on a 200 px plot sits 60 px above the axis; a max of 0 or
            // less puts every point on the axis.
            float y = max > 0 ? bottom - (bottom - top) * score / max : bottom;
            // The path starts at the first label that has a score, so a label with none is bridged
            // by one straight segment.
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
            // Each dot's radius is twice the line width, 4 dp.
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 2, pointPaint);
        }
        canvas.drawPath(path, linePaint);
    }
}
