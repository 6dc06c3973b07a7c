// Stand-in for MaterialRefreshLayout (com.cjj): a pull-to-refresh / pull-up-to-load-more frame around one
// scrolling child. Pulling the child down from its top (or up from its end, when load more is on: setLoadMore
// or the layout attribute isLoadMore) past a threshold calls the MaterialRefreshListener; a spinning arc shows
// in the gap until finishRefresh() / finishRefreshLoadMore(). One with no listener leaves the pull to the
// refresh layout it holds.
package com.cjj;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING_MORE = 2;

    private MaterialRefreshListener listener;
    private boolean loadMore;
    private int state = IDLE;
    private final int touchSlop;
    private final float threshold;
    private float downY;
    private boolean dragging;
    /** Distance the child is moved: > 0 pulled down, < 0 pulled up. */
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x48, 0xa0, 0xec));
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, com.fenvalix.projectmanager.R.styleable.MaterialRefreshLayout);
        loadMore = a.getBoolean(com.fenvalix.projectmanager.R.styleable.MaterialRefreshLayout_isLoadMore, false);
        a.recycle();
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Shows the refresh spinner and calls onRefresh, as if the user had pulled down. */
    public void autoRefresh() {
        if (state != IDLE) {
            return;
        }
        setOffset(threshold);
        startRefresh();
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
        }
        // The child snaps back at once with no animation, where the library animates the header
        // closing.
        setOffset(0);
    }

    public void finishRefreshLoadMore() {
        if (state == LOADING_MORE) {
            state = IDLE;
        }
        setOffset(0);
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        View child = target();
        return child != null && child.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = target();
        if (child == null || listener == null || state != IDLE || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !child.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && loadMore && !child.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                if (dy < 0 && !loadMore) {
                    dy = 0;
                }
                setOffset(Math.max(-threshold * 2, Math.min(threshold * 2, dy)));
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (offset >= threshold) {
                    setOffset(threshold);
                    startRefresh();
                } else if (offset <= -threshold) {
                    setOffset(-threshold);
                    state = LOADING_MORE;
                    if (listener != null) {
                        listener.onRefreshLoadMore(this);
                    }
                } else {
                    setOffset(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setOffset(0);
                break;
        }
        return true;
    }

    private void startRefresh() {
        state = REFRESHING;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void setOffset(float value) {
        offset = value;
        View child = target();
        if (child != null) {
            child.setTranslationY(value);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        float r = threshold / 4;
        float cy = offset > 0 ? offset / 2 : getHeight() + offset / 2;
        arc.set(getWidth() / 2f - r, cy - r, getWidth() / 2f + r, cy + r);
        if (state == IDLE) {
            canvas.drawArc(arc, -90, 360 * Math.min(1f, Math.abs(offset) / threshold), false, paint);
        } else {
            // While busy the arc is drawn as a fixed three-quarter ring that does not turn, unlike
            // the library's animated progress circle.
            canvas.drawArc(arc, -90, 270, false, paint);
        }
    }
}
