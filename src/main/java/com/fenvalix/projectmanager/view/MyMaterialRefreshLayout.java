package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.cjj.MaterialRefreshLayout;

/**
 * Pull-to-refresh layout for lists that sit inside horizontally swiping parents (pagers, swipe
 * rows). A gesture that moves more sideways than downwards is left to the children, so only a
 * clearly vertical pull starts a refresh or a load-more.
 */
public class MyMaterialRefreshLayout extends MaterialRefreshLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public MyMaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MyMaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                if (dx > mTouchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
