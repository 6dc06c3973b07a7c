/*
 * Draws a vertical timeline in the left inset of each row: a line segment at x = leftMargin and a
 * dot on it near the top of the row. getItemOffsets reserves leftMargin + rightMargin pixels on
 * the left, so the row content sits to the right of the line. onDraw works from the adapter
 * position of each visible child, so the first segment starts at its dot and the last one ends at
 * its dot. The dot at dotPosition takes the highlight colour or drawable.
 */
package com.fenvalix.projectmanager.widget.stepview.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvalix.projectmanager.widget.stepview.utils.ScreenUtils;

/**
 * 时间轴节点：每一项左侧画一个圆点，圆点之间用竖线相连。
 * The line runs leftMargin from the left edge; the item content starts rightMargin to the right of
 * it. The dot of the item at dotPosition is highlighted. A dot drawable, when given, replaces the
 * plain dot.
 */
public class StepNodeItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The Builder itself is kept, not copied, so setters called on it after build() change what
     * later draws use.
     */
    private final Builder b;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Distance in pixels from a row's top to the top of its dot, fixed at 12 dp.
     */
    private final int dotTop;

    private StepNodeItemDecoration(Builder builder) {
        b = builder;
        linePaint.setColor(b.lineColor);
        linePaint.setStrokeWidth(b.lineWidth);
        dotTop = ScreenUtils.dp2px(builder.context, 12);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With the 25 dp defaults at density 2, each row is pushed 100 px to the right, and the
        // line at 50 px stands in the middle of that inset.
        outRect.set(b.leftMargin + b.rightMargin, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        float x = b.leftMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The dot's centre lies dotTop plus one radius below the row top, e.g. 24 + 12 = 36 px
            // at density 2 with the default radius.
            float dotY = child.getTop() + dotTop + b.radius;
            // 第一项的线从圆点开始，最后一项的线到圆点为止
            float top = position == 0 ? dotY : child.getTop();
            // With a single item both ends equal dotY, so the segment has zero length and only the
            // dot shows.
            float bottom = position == count - 1 ? dotY : child.getBottom();
            c.drawLine(x, top, x, bottom, linePaint);
            // Only one adapter position is highlighted; a dotPosition outside 0..count-1
            // highlights none.
            boolean high = position == b.dotPosition;
            Drawable drawable = high ? b.highDotDrawable : b.defaultDotDrawable;
            if (drawable != null) {
                // The drawable is fitted into the square of side 2 × radius centred on the dot,
                // with its edges cast to whole pixels.
                drawable.setBounds((int) (x - b.radius), (int) (dotY - b.radius), (int) (x + b.radius), (int) (dotY + b.radius));
                drawable.draw(c);
            } else {
                // The colour is set again for every dot because one Paint serves both kinds of
                // dot.
                dotPaint.setColor(high ? b.highDotColor : b.defaultDotColor);
                c.drawCircle(x, dotY, b.radius, dotPaint);
            }
        }
    }

    /**
     * Unset fields keep Java defaults, 0 or null, and null drawables mean plain circles. The
     * context is needed for the dp conversion in the decoration's constructor.
     */
    public static class Builder {
        private final Context context;
        private int lineColor;
        private int leftMargin;
        private int rightMargin;
        private int defaultDotColor;
        private int highDotColor;
        private int lineWidth;
        private int radius;
        private Drawable defaultDotDrawable;
        private Drawable highDotDrawable;
        private int dotPosition;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public Builder setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
            return this;
        }

        public Builder setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder setDefaultDotColor(int defaultDotColor) {
            this.defaultDotColor = defaultDotColor;
            return this;
        }

        public Builder setHighDotColor(int highDotColor) {
            this.highDotColor = highDotColor;
            return this;
        }

        public Builder setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setDefaultDotDrawable(Drawable defaultDotDrawable) {
            this.defaultDotDrawable = defaultDotDrawable;
            return this;
        }

        public Builder setHighDotDrawable(Drawable highDotDrawable) {
            this.highDotDrawable = highDotDrawable;
            return this;
        }

        public Builder setDotPosition(int dotPosition) {
            this.dotPosition = dotPosition;
            return this;
        }

        public StepNodeItemDecoration build() {
            return new StepNodeItemDecoration(this);
        }
    }
}
