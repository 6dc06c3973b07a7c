/*
 * Custom vertical wheel that draws only the adapter items near its middle row and caches one view
 * per index. The current item and a pixel offset, scrollingOffset, together fix where every row is
 * drawn. doScroll is the only path that changes the offset during a drag or a fling. onTouchEvent
 * feeds finger moves into doScroll. A fling runs a Scroller whose steps computeScroll turns into
 * doScroll deltas. justify ends both paths by snapping to the nearest item and firing the
 * scroll-finished callbacks.
 */
package com.fenvalix.projectmanager.widget.wheel.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.fenvalix.projectmanager.widget.wheel.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮视图：竖直排列适配器的条目，中间一行为当前项。
 * Dragging or flinging moves the items; when the wheel stops, the item nearest the middle becomes
 * current. Each change of the current item is reported to the changing listeners, the start and end
 * of a scroll to the scrolling listeners.
 */
public class WheelView extends View {

    /**
     * Used only when the height is not EXACTLY: the height then becomes itemHeight * visibleItems
     * plus the vertical padding.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    /**
     * The index drawn in the middle row. setCurrentItem keeps it inside [0, count); it stays 0
     * while the adapter is empty.
     */
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Measured height of item 0, or 40dp as a fallback, and assumed for every item. doScroll and
     * justify divide by it, so onMeasure must run before any scroll.
     */
    private int itemHeight = 0;
    /**
     * How far the items are moved from their rest position, in pixels; positive moves them up.
     */
    private int scrollingOffset;
    /**
     * True from startScrolling until justify, so onScrollingStarted and onScrollingFinished fire
     * once each per gesture.
     */
    private boolean isScrollingPerformed;
    /**
     * Last Y the Scroller reported. It is reset to 0 on each fling because the fling starts at 0,
     * so computeScroll passes on only the difference since the previous frame.
     */
    private int lastScrollY;
    /**
     * Finger Y at the previous touch event. Each ACTION_MOVE scrolls by the change since then.
     */
    private float lastTouchY;

    /**
     * Views per adapter index, built on first use. They are only dropped when the data changes.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    /**
     * Drops the cached views and remeasures, because itemHeight comes from item 0 and may change
     * with the data.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemViews.clear();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemHeight > 0) {
                    // Maps the tap to a row offset from the middle. For example, with height 200,
                    // itemHeight 40 and a tap at y = 170: (170 - 100) / 40 = 1.75, which rounds to
                    // 2, so the clicked index is currentItem + 2.
                    int index = currentItem + Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                    if (index >= 0 && index < getItemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(WheelView.this, index);
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The velocity is negated so that an upward fling, which has a negative velocityY,
                // gives rising Y values. Rising Y moves the items up, matching the sign of
                // scrollingOffset. The range is almost unbounded; computeScroll stops the fling at
                // the list ends.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                invalidate();
                return true;
            }
        });
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Runs even when the new adapter is null, so the cache is cleared and the view relayouts
        // to the empty state.
        dataObserver.onChanged();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes the item at index current; an index outside the items is ignored.
     */
    public void setCurrentItem(int index) {
        // Setting the same index again is skipped as well, so listeners only hear of real changes.
        // They get the old index before the new one.
        if (index < 0 || index >= getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            // Views are asked for with no convert view and no parent. A null result is not cached,
            // so the adapter is asked again on the next draw.
            view = viewAdapter.getItem(index, null, null);
            if (view != null) {
                itemViews.put(index, view);
            }
        }
        return view;
    }

    private void measureItem(View view, int width) {
        // The width is exact and the height unspecified, so the item takes its natural height. The
        // layout call lets it draw itself at that size on the wheel's canvas.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, view.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        itemHeight = 0;
        if (getItemsCount() > 0) {
            View first = getItemView(0);
            if (first != null) {
                measureItem(first, width);
                itemHeight = first.getMeasuredHeight();
            }
        }
        if (itemHeight <= 0) {
            // The fallback is 40dp in pixels, for example 80 px at density 2.
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        // For example, itemHeight 80, 5 visible items and no padding give a height of 400.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0 || itemHeight == 0) {
            return;
        }
        int center = getHeight() / 2;
        // Rows drawn on each side of the middle. For example, height 400 and itemHeight 80 give
        // 400 / 80 / 2 + 1 = 3, so indexes currentItem - 3 to currentItem + 3 are drawn. The extra
        // row fills the edge that opens up while scrolling.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= getItemsCount()) {
                continue;
            }
            View view = getItemView(i);
            if (view == null) {
                continue;
            }
            // Cached views are laid out at the width they had when built, so they are measured
            // again after the wheel's width changes.
            if (view.getWidth() != getWidth()) {
                measureItem(view, getWidth());
            }
            // For example, center 200, itemHeight 80, i = currentItem + 1 and offset 20 give top =
            // 200 - 40 + 80 - 20 = 220.
            int top = center - itemHeight / 2 + (i - currentItem) * itemHeight - scrollingOffset;
            canvas.save();
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restore();
        }
        // The two lines frame the middle row, one item high.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are consumed even when disabled or empty, so they do not fall through to the
        // views behind.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running fling where it is, and the drag goes on from there.
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                startScrolling();
                break;
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Keeps an enclosing scrolling parent from taking over the drag once the
                    // finger moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A finger moving up gives a positive delta, which moves the items up.
                doScroll((int) (lastTouchY - event.getY()));
                lastTouchY = event.getY();
                break;
            default:
                break;
        }
        // The detector sees every event after the drag handling, so onFling can restart the
        // Scroller. Then the isFinished check below can tell a fling, which settles later, from a
        // plain release.
        gestureDetector.onTouchEvent(event);
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && scroller.isFinished()) {
            // A fling settles in computeScroll once it ends.
            justify();
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the items by delta pixels, changing the current item each time a whole item has
     * passed the middle; the ends of the list stop the move.
     */
    private void doScroll(int delta) {
        // Example with itemHeight 80, offset 0, currentItem 2, 10 items and delta 170: the offset
        // becomes 170, count is 2 and pos is 4, so the offset becomes 10 and the current item
        // becomes 4. Integer division truncates toward zero, so negative offsets work the same
        // way.
        scrollingOffset += delta;
        int count = scrollingOffset / itemHeight;
        int pos = currentItem + count;
        // At the first item a delta of -100 gives pos -1, so count becomes 0 and the offset is
        // clamped to max(-100, -40) = -40. Going past either end is limited to half an item.
        if (pos < 0) {
            count = -currentItem;
            scrollingOffset = Math.max(scrollingOffset - count * itemHeight, -itemHeight / 2);
        } else if (pos >= getItemsCount()) {
            count = getItemsCount() - 1 - currentItem;
            scrollingOffset = Math.min(scrollingOffset - count * itemHeight, itemHeight / 2);
        } else {
            scrollingOffset -= count * itemHeight;
        }
        if (count != 0) {
            setCurrentItem(currentItem + count);
        }
        invalidate();
    }

    /**
     * Settles the wheel on the item nearest the middle.
     */
    private void justify() {
        // Snaps toward the item more than half an item away. For example, offset 50 with
        // itemHeight 80 calls doScroll(30), which reaches 80, moves to the next item and leaves
        // offset 0. An offset of -50 calls doScroll(-30).
        if (Math.abs(scrollingOffset) > itemHeight / 2) {
            doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
        }
        // Forces the rest position even when the clamp in doScroll left a partial offset at a list
        // end.
        scrollingOffset = 0;
        invalidate();
        // Finish callbacks fire only when a start was reported, so a tap with no ACTION_DOWN start
        // reports nothing.
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the fling to the current time, and only the change since
        // lastScrollY is scrolled.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // At the first item moving down, or the last moving up, the fling is stopped at once
            // instead of pushing against the end.
            boolean atEnd = currentItem == 0 && delta < 0 || currentItem == getItemsCount() - 1 && delta > 0;
            if (atEnd || scroller.isFinished()) {
                scroller.forceFinished(true);
                justify();
            } else {
                // Asks for the next animation frame, which calls computeScroll again until the
                // fling ends.
                postInvalidateOnAnimation();
            }
        }
    }
}
