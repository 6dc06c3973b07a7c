/*
 * Reserves a gap after each item of a linear RecyclerView and paints that gap as a solid bar. The
 * Builder collects the orientation, colour, thickness and whether the last item gets a bar, and
 * the decoration copies those values when it is built. getItemOffsets and onDraw both decide
 * through hasDivider, so the space reserved and the bar drawn always agree.
 */
package com.fenvalix.projectmanager.widget.stepview.item;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 线性列表的分割线，由 Builder 设置方向、颜色、粗细以及最后一项后是否画线。
 */
public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final boolean showLastDivider;
    private final Paint paint = new Paint();

    private LinearDividerItemDecoration(Builder builder) {
        orientation = builder.orientation;
        dividerHeight = builder.dividerHeight;
        showLastDivider = builder.showLastDivider;
        paint.setColor(builder.dividerColor);
    }

    /**
     * True for every item when showLastDivider is set, otherwise for all but the last; e.g. with 4
     * items and the flag off, positions 0 to 2 get a bar and 3 does not. With no adapter, count is
     * 0 and only the flag can make this true.
     */
    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return showLastDivider || position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The gap goes below the item for VERTICAL and to its right for any other orientation
        // value.
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar starts at the child's bottom edge, which is the first pixel of the
                // reserved offset, and spans the parent's width inside its horizontal padding.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + dividerHeight, paint);
            } else {
                // In the horizontal case the bar starts at the child's right edge and spans the
                // height inside the vertical padding.
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }

    public static class Builder {
        private int orientation = LinearLayoutManager.VERTICAL;
        /**
         * Left at 0 unless set, and 0 as an ARGB colour is fully transparent.
         */
        private int dividerColor;
        /**
         * Thickness in pixels, not dp.
         */
        private int dividerHeight = 1;
        private boolean showLastDivider = true;

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setDividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
            return this;
        }

        public Builder isShowLastDivider(boolean showLastDivider) {
            this.showLastDivider = showLastDivider;
            return this;
        }

        public LinearDividerItemDecoration build() {
            return new LinearDividerItemDecoration(this);
        }
    }
}
