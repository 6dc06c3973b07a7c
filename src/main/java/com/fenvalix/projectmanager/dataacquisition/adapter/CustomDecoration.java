/*
 * Draws grid lines between RecyclerView items. getItemOffsets reserves a strip of size pixels to
 * the right of and below every item. onDraw paints the two drawables into exactly those strips for
 * each attached child, underneath the items. Either drawable may resolve to null; that line is
 * then skipped, but its space is still reserved.
 */
package com.fenvalix.projectmanager.dataacquisition.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：每格下方画 horizontalRes 的横线，右方画 verticalRes 的竖线，线宽 size 像素。
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mHorizontal;
    private final Drawable mVertical;
    private final int mSize;

    public CustomDecoration(Context context, int horizontalRes, int verticalRes, int size) {
        mHorizontal = ContextCompat.getDrawable(context, horizontalRes);
        mVertical = ContextCompat.getDrawable(context, verticalRes);
        mSize = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom edges get space, so the first column and the first row have no
        // line on their left or top.
        outRect.set(0, 0, mSize, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mHorizontal != null) {
                // The bottom line reaches mSize past the right edge to fill the corner where the
                // two strips meet. With size 2 and a child spanning 0..100 by 0..50, it covers
                // 0..102 by 50..52, and the right line covers 100..102 by 0..50.
                mHorizontal.setBounds(child.getLeft(), child.getBottom(), child.getRight() + mSize, child.getBottom() + mSize);
                mHorizontal.draw(c);
            }
            if (mVertical != null) {
                mVertical.setBounds(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom());
                mVertical.draw(c);
            }
        }
    }
}
