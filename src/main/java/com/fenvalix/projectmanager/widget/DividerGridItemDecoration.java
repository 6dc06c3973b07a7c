/*
 * Gives each grid cell a gap on its right and bottom one divider size wide and paints a band into
 * each gap. Neighbouring cells end up separated by a line as thick as the display density in whole
 * pixels.
 */
package com.fenvalix.projectmanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的分割线：每个格子的右边和下边各画一条 1 像素的灰线。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mDividerSize;

    public DividerGridItemDecoration(Context context) {
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        // Density is cut to whole pixels with a floor of 1, so a density of 1.5 gives 1 pixel and
        // a density of 3.0 gives 3.
        mDividerSize = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mDividerSize, mDividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right band reaches down to bottom plus the size, so it also fills the corner
            // where the right and bottom gaps meet.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerSize, child.getBottom() + mDividerSize, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDividerSize, mPaint);
        }
    }
}
