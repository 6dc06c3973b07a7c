/*
 * Draws 27 index entries spaced evenly down the view's height and turns a touch position into one
 * of them. A touch down or move reports the entry under the finger each time it changes and
 * highlights it. Any other action, such as up or cancel, clears the highlight. The selected field
 * is the state shared between touch handling and drawing.
 */
package com.fenvalix.projectmanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母索引条：A-Z 和 #，按下或滑过某个字母时通知监听器。
 */
public class MySideBar extends View {

    private static final String[] INDEXES = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    private int selected = -1;

    public MySideBar(Context context) {
        this(context, null);
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each entry gets an equal slot, and subtracting half of descent plus ascent centres the
        // glyph vertically in its slot.
        float itemHeight = (float) getHeight() / INDEXES.length;
        for (int i = 0; i < INDEXES.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#1777CB") : Color.parseColor("#666666"));
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(INDEXES[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a slot. On a 540-pixel bar each slot is 20 pixels, so y = 45 gives index 2,
        // the letter C. Below the bar the index passes 26 and is ignored. Truncation toward zero
        // means a finger slightly above the top still yields A.
        int index = (int) (event.getY() / getHeight() * INDEXES.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Skipping an unchanged index keeps the listener from firing again while the
                // finger stays within one slot.
                if (index >= 0 && index < INDEXES.length && index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onSelectIndexItem(INDEXES[index]);
                    }
                    invalidate();
                }
                break;
            default:
                selected = -1;
                invalidate();
                break;
        }
        // Returning true for every event keeps the following move and up events coming to this
        // view.
        return true;
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
