/*
 * onTouchEvent reports the current offset on every touch event and, when the finger lifts, posts a
 * message to a handler. The handler then re-reads getScrollX every 5 ms while it keeps changing,
 * so the listener also sees a fling settle. lastScrollY is shared by the two paths: the touch
 * handler stores the offset there, and the handler compares against it to decide whether to poll
 * again. onInterceptTouchEvent decides separately, from the ACTION_DOWN point, when to take a drag
 * away from the children.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view that takes horizontal drags from its children and reports getScrollX to a
 * listener while it settles after a touch.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public MyHorizontalScrollView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every call passes getScrollX, the horizontal offset in pixels, whatever the parameter is
     * named.
     */
    public interface OnScrollListener {
        /**
         * 监听ScrollView什么时候停止滚动，当前滚动状态
         *
         * @param scrollY
         */
        public void onScroll(int scrollY);
    }

    private OnScrollListener onScrollListener;

    /**
     * 设置OnScrollListener
     *
     * @param onScrollListener
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * Holds the last getScrollX value seen, not a vertical position.
     */
    private int lastScrollY;
    private Float[] point = new Float[2];
    private float MIN_ANGLE_TAN_VALUE = 0.7f;

    /**
     * Position of the last ACTION_DOWN, used as the origin for the direction test in
     * onInterceptTouchEvent.
     */
    float curX;
    float curY;

    /**
     * 滚动
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // For example, if the offset is 280 at lift and then reads 300, 340 and 340, the first
            // two reads differ and reschedule. The third matches, so the loop stops after
            // reporting 340.
            int scrollY = MyHorizontalScrollView.this.getScrollX();

            // 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        }
    };

    /**
     * 重写onTouchEvent， 当用户的手在ScrollView上面的时候， 直接将MotionEvent对象传递给原来的onTouchEvent方法处理。
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(lastScrollY = this.getScrollX());
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Polling starts only on finger lift, and the 5 ms delay gives the fling time to
                // move before the first comparison.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        int actionId = event.getAction();
        float mindx, mindy;
        float currentX = event.getX();
        float currentY = event.getY();

        switch (actionId) {
            case MotionEvent.ACTION_DOWN:
                curX = event.getX();
                curY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                mindx = Math.abs(currentX - curX);
                mindy = Math.abs(currentY - curY);

                // A move that is wider than it is tall claims the gesture. For example, a down at
                // (100,100) followed by a move to (130,110) gives dx 30 > dy 10, and from then on
                // the children get ACTION_CANCEL.
                if (mindx > mindy) {
                    return true;
                }

                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
