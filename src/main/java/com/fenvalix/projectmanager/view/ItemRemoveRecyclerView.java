/*
 * A RecyclerView that takes over touch handling for its rows to add a swipe-to-reveal menu.
 * onInterceptTouchEvent claims every down on a row and records the row's scrolling layout, adapter
 * position and menu width. onTouchEvent then drags that layout sideways, hands a vertical gesture
 * back to the list, or on release settles the row open or shut or treats it as a tap.
 * mOpenItemLayout holds the open row between gestures, and closeOpenItem scrolls it back.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.OnItemClickListener;

/**
 * 侧滑显示编辑、删除的列表。
 * Each row holds a horizontal item_layout with item_content and, to its right and out of sight, the
 * menu ll_edit_or_delete (or just item_delete / item_edit), each of a fixed width. Swiping a row
 * left scrolls item_layout to show the menu; a tap on item_edit or item_delete of an open row calls
 * onEditClick / onDeleteClick, a tap on a closed row calls onItemClick. One row is open at a time.
 */
public class ItemRemoveRecyclerView extends RecyclerView {

    /**
     * How far in pixels a finger must move before the move counts as a drag or a scroll.
     */
    private final int mTouchSlop;
    private OnItemClickListener mListener;
    /**
     * Layout of the row under the current gesture; null outside a gesture or once the gesture is
     * handed to the list, and then onTouchEvent falls through to RecyclerView.
     */
    private View mItemLayout;
    private View mOpenItemLayout;
    /**
     * Adapter position taken at the down, so a tap reports the pressed row even if the finger ends
     * elsewhere.
     */
    private int mPosition;
    /**
     * Measured at each down; 0 when the row has no visible menu, which blocks dragging.
     */
    private int mMenuWidth;
    /**
     * X of the previous event for step-by-step scrolling; mDownX and mDownY hold the start point
     * for the slop and direction tests.
     */
    private int mLastX;
    private int mDownX;
    private int mDownY;
    private boolean mDragging;

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemoveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                mDragging = false;
                View child = findChildViewUnder(x, y);
                // A down on empty space closes any open row and leaves the gesture to the list.
                if (child == null) {
                    closeOpenItem();
                    return false;
                }
                mPosition = getChildAdapterPosition(child);
                mItemLayout = child.findViewById(R.id.item_layout);
                if (mItemLayout == null) {
                    // A row without item_layout scrolls as a whole.
                    mItemLayout = child;
                }
                // Read at every down, so a reused row view that shows or hides its menu gets its
                // current width.
                mMenuWidth = menuWidth(child);
                // Every tap is handled here, so that open menus close and clicks reach the listener.
                return true;
            default:
                // Once a down returns true here, the later events of that gesture go to this
                // view's onTouchEvent, not to the rows.
                return super.onInterceptTouchEvent(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mItemLayout == null) {
            return super.onTouchEvent(e);
        }
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int dx = mLastX - x;
                // A drag starts only when the horizontal move passes the slop and beats the
                // vertical one on a row with a menu: with slop 8, moving 20 px left and 5 px down
                // starts one.
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop && Math.abs(x - mDownX) > Math.abs(y - mDownY)
                        && mMenuWidth > 0) {
                    mDragging = true;
                    // Dragging a different row shuts the open one, keeping at most one open.
                    if (mOpenItemLayout != null && mOpenItemLayout != mItemLayout) {
                        closeOpenItem();
                    }
                }
                if (mDragging) {
                    // dx is positive when moving left, and scrollX is held to 0..mMenuWidth: with
                    // a 200 px menu, scroll 190 plus a 30 px step stops at 200.
                    int scrollX = Math.max(0, Math.min(mMenuWidth, mItemLayout.getScrollX() + dx));
                    mItemLayout.scrollTo(scrollX, 0);
                } else if (Math.abs(y - mDownY) > mTouchSlop) {
                    // A vertical move scrolls the list.
                    closeOpenItem();
                    // RecyclerView never saw the down, so a synthetic down at the current point
                    // starts its scroll from here before the move is passed on.
                    MotionEvent down = MotionEvent.obtain(e);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    super.onTouchEvent(down);
                    down.recycle();
                    // The rest of the gesture goes to the list.
                    mItemLayout = null;
                    return super.onTouchEvent(e);
                }
                // Updated after each move so that dx is the step since the last event, not since
                // the down.
                mLastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Snaps at half the menu: with a 200 px menu, a release at 120 opens it fully
                    // and records it as open, at 80 it shuts.
                    if (mItemLayout.getScrollX() > mMenuWidth / 2) {
                        mItemLayout.scrollTo(mMenuWidth, 0);
                        mOpenItemLayout = mItemLayout;
                    } else {
                        mItemLayout.scrollTo(0, 0);
                        if (mOpenItemLayout == mItemLayout) {
                            mOpenItemLayout = null;
                        }
                    }
                } else {
                    // A release without a drag is a tap, even after a small move within the slop.
                    click(x, y);
                }
                mItemLayout = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // A cancelled drag shuts the row instead of snapping.
                    mItemLayout.scrollTo(0, 0);
                    if (mOpenItemLayout == mItemLayout) {
                        mOpenItemLayout = null;
                    }
                }
                mItemLayout = null;
                return true;
            default:
                // The down and other actions are consumed so the rest of the gesture keeps
                // arriving here.
                return true;
        }
    }

    private void click(int x, int y) {
        // row is under the release point and may differ from the pressed row that mPosition names.
        View row = findChildViewUnder(x, y);
        if (mOpenItemLayout == null) {
            if (mListener != null && row != null && mPosition != NO_POSITION) {
                mListener.onItemClick(row, mPosition);
            }
            return;
        }
        // A tap on a row other than the open one only closes the open one.
        boolean onOpenRow = mOpenItemLayout == mItemLayout;
        // the menu is hit while it still shows: closing the row first moves it out of sight
        boolean delete = onOpenRow && row != null && hit(row.findViewById(R.id.item_delete), x, y);
        boolean edit = onOpenRow && row != null && hit(row.findViewById(R.id.item_edit), x, y);
        closeOpenItem();
        if (!onOpenRow || row == null || mListener == null || mPosition == NO_POSITION) {
            return;
        }
        if (delete) {
            mListener.onDeleteClick(mPosition);
        } else if (edit) {
            mListener.onEditClick(mPosition);
        }
    }

    private boolean hit(View view, int x, int y) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        Rect self = new Rect();
        getGlobalVisibleRect(self);
        // The touch point is local to this list while both rectangles are global, so the list's
        // own origin is added before the test.
        return rect.contains(x + self.left, y + self.top);
    }

    private void closeOpenItem() {
        if (mOpenItemLayout != null) {
            mOpenItemLayout.scrollTo(0, 0);
            mOpenItemLayout = null;
        }
    }

    /**
     * A visible ll_edit_or_delete gives the menu width and a hidden one gives 0; without that
     * container the visible item_delete and item_edit widths are added, e.g. 80 + 80 = 160.
     */
    private static int menuWidth(View row) {
        View menu = row.findViewById(R.id.ll_edit_or_delete);
        if (menu != null) {
            return menu.getVisibility() == VISIBLE ? menu.getWidth() : 0;
        }
        int width = 0;
        View delete = row.findViewById(R.id.item_delete);
        if (delete != null && delete.getVisibility() == VISIBLE) {
            width += delete.getWidth();
        }
        View edit = row.findViewById(R.id.item_edit);
        if (edit != null && edit.getVisibility() == VISIBLE) {
            width += edit.getWidth();
        }
        return width;
    }
}
