/*
 * Draws every item relative to the selected one: each row's offset is its index distance in item
 * heights plus the current drag offset, and rows shrink and dim as they move away from the middle.
 * Each move adds to the drag offset and shifts the selection whenever the offset passes half a
 * row, so the offset and the selection together describe one scroll position. Releasing resets the
 * offset and reports the selected item.
 */
package com.fenvalix.projectmanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器：竖直排列各项文字，中间一项为选中项，字号最大。
 * Dragging moves the items; on release the item nearest the middle is selected and handed to the
 * onSelectListener.
 */
public class PickerScrollView extends View {

    private List<Pickers> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private float mMoveLen = 0;
    private float mLastDownY;
    private onSelectListener mSelectListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMaxTextSize;
    private final float mMinTextSize;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        mMaxTextSize = 18 * scaled;
        mMinTextSize = 14 * scaled;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * The given list is kept and read on every draw, so later changes to it show on the next
     * redraw. The selection returns to the first item, but the drag offset is left as it is.
     */
    public void setData(List<Pickers> datas) {
        mDataList = datas;
        mCurrentSelected = 0;
        invalidate();
    }

    /**
     * Out-of-range indexes are ignored, and no listener call is made here.
     */
    public void setSelected(int selected) {
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            mMoveLen = 0;
            invalidate();
        }
    }

    /**
     * Row pitch is 2.2 times the largest text size; at a scaledDensity of 2 that is 18 * 2 * 2.2 =
     * 79.2 pixels.
     */
    private float itemHeight() {
        return mMaxTextSize * 2.2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getHeight() / 2f;
        for (int i = 0; i < mDataList.size(); i++) {
            float y = center + (i - mCurrentSelected) * itemHeight() + mMoveLen;
            // Rows more than one item height outside the view are skipped.
            if (y < -itemHeight() || y > getHeight() + itemHeight()) {
                continue;
            }
            // distance is 0 at the centre and 1 from one row away on. Text size falls linearly, so
            // halfway between rows it is the size for 16 sp, and the colour switches at half a
            // row.
            float distance = Math.min(1f, Math.abs(y - center) / itemHeight());
            mPaint.setTextSize(mMaxTextSize - (mMaxTextSize - mMinTextSize) * distance);
            mPaint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Subtracting half of descent plus ascent puts the vertical middle of the text on y.
            float baseline = y - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mDataList.get(i).getShowConetnt(), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets add up per move event and are measured from the previous event, not from
                // the down point.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // 移过半项时换选中项
                while (mMoveLen > itemHeight() / 2 && mCurrentSelected > 0) {
                    // Dragging down by more than half a row moves the selection up one and takes a
                    // row off the offset. With a 79.2-pixel row, an offset of 50 becomes -29.2. At
                    // index 0 the loop stops, so the offset keeps growing until release.
                    mCurrentSelected--;
                    mMoveLen -= itemHeight();
                }
                // The mirror case for dragging up, which stops at the last item.
                while (mMoveLen < -itemHeight() / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += itemHeight();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The offset is dropped at once, with no animation, so the rows snap to the
                // selected item before the listener is told.
                mMoveLen = 0;
                invalidate();
                // The size check keeps an empty list from being indexed.
                if (mSelectListener != null && mCurrentSelected < mDataList.size()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
            default:
                break;
        }
        return true;
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
