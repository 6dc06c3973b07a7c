/*
 * FrameLayout row that lays its two children side by side and slides them together horizontally
 * with a ViewDragHelper. onLayout places the content at 0 or at minus the menu width, depending on
 * isOpen. The drag callback clamps each move, mirrors it onto the other child, and flips isOpen
 * only at the two end positions. Releasing the drag or calling the open and close methods starts a
 * settle animation, which computeScroll advances frame by frame. Both touch methods first ask
 * SwipeLayoutManager whether this row may swipe.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑删除条目：第一个子view是内容，第二个是其右侧的操作栏（编辑、删除）。
 * Swiping the content left reveals the menu. Only one row is open at a time: SwipeLayoutManager
 * keeps the open one and closes it before another row may swipe.
 */
public class SwipeLayout extends FrameLayout {

    private View contentView;
    private View deleteView;
    private int deleteWidth;
    /**
     * Changes only when the content reaches fully open or fully closed; positions in between keep
     * the last value.
     */
    private boolean isOpen;
    private float downX;
    private float downY;
    private final ViewDragHelper viewDragHelper;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The callback field is initialised before this constructor body runs, so it is already
        // non-null here.
        viewDragHelper = ViewDragHelper.create(this, callback);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order is fixed: index 0 is the content and index 1 is the menu.
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null || deleteView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        deleteWidth = deleteView.getMeasuredWidth();
        // Reading isOpen keeps an open row open across a relayout, and deleteWidth is refreshed
        // here from the menu's measured width before any drag uses it.
        int offset = isOpen ? -deleteWidth : 0;
        contentView.layout(offset, 0, offset + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        // The menu always starts at the content's right edge, so it sits just off-screen while the
        // row is closed.
        deleteView.layout(contentView.getRight(), 0, contentView.getRight() + deleteWidth, deleteView.getMeasuredHeight());
    }

    private final ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == contentView || child == deleteView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return deleteWidth;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == contentView) {
                // The content may move only between fully open and closed: with deleteWidth 200,
                // left -250 becomes -200 and 30 becomes 0.
                return Math.max(-deleteWidth, Math.min(0, left));
            }
            int contentWidth = contentView.getMeasuredWidth();
            // Dragging the menu directly is bounded the same way: with content width 1080 and menu
            // width 200, its left edge stays within 880..1080.
            return Math.max(contentWidth - deleteWidth, Math.min(contentWidth, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // 两个子view一起移动
            if (changedView == contentView) {
                deleteView.offsetLeftAndRight(dx);
            } else {
                contentView.offsetLeftAndRight(dx);
            }
            // On closing, the row gives up its registration as the open instance only if it still
            // holds it, so another row's registration is not cleared.
            if (contentView.getLeft() == 0 && isOpen) {
                isOpen = false;
                if (SwipeLayoutManager.getInstance().isOpenInstance(SwipeLayout.this)) {
                    SwipeLayoutManager.getInstance().setOpenInstance(null);
                }
            } else if (contentView.getLeft() == -deleteWidth && !isOpen) {
                isOpen = true;
                SwipeLayoutManager.getInstance().setOpenInstance(SwipeLayout.this);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // More than half open snaps open: with deleteWidth 200, a release at -101 opens and a
            // release at -100 closes.
            if (contentView.getLeft() < -deleteWidth / 2) {
                openDeleteMenu();
            } else {
                closeDeleteMenu();
            }
        }
    };

    public void openDeleteMenu() {
        // Only the content is animated; onViewPositionChanged moves the menu along with it, and
        // computeScroll keeps the animation going.
        viewDragHelper.smoothSlideViewTo(contentView, -deleteWidth, contentView.getTop());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void closeDeleteMenu() {
        viewDragHelper.smoothSlideViewTo(contentView, 0, contentView.getTop());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // Without this per-frame call, smoothSlideViewTo would not move past its first step.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!SwipeLayoutManager.getInstance().isCouldSwipe(this)) {
            // 另一条目已打开：先关闭它
            SwipeLayoutManager.getInstance().closeOpenInstance();
            // Returning true takes the whole gesture from the children, so the touch only closes
            // the other row.
            return true;
        }
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!SwipeLayoutManager.getInstance().isCouldSwipe(this)) {
            // A blocked row still consumes the gesture and stops its parents from intercepting, so
            // the list does not scroll while the other row closes.
            requestDisallowInterceptTouchEvent(true);
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动时不让列表拦截
                if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Every event, including the down, goes to the drag helper, and returning true keeps the
        // rest of the gesture coming to this view.
        viewDragHelper.processTouchEvent(event);
        return true;
    }
}
