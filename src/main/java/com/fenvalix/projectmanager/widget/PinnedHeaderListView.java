/*
 * Listens to its own scroll events. On each one it asks the SectionedBaseAdapter for the header
 * view of the section that owns the first visible row. That header is built and laid out only when
 * the section changes and is kept in mCurrentHeader. dispatchDraw paints it over the rows, moved
 * up by mHeaderOffset while the next header row is pushing into it. The nested OnItemClickListener
 * splits a raw click position into section and position through the same adapter.
 */
package com.fenvalix.projectmanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 组头固定在顶部的分组列表，适配器为 SectionedBaseAdapter。
 * The header of the first visible section stays drawn at the top and is pushed up by the next
 * section's header. Clicks are reported by section and position.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private View mCurrentHeader;
    private int mCurrentSection = -1;
    private float mHeaderOffset;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scroll events from the list drive the pinned header, so this view registers itself as
        // the scroll listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Clearing the cached header makes the next scroll build a new one from the new adapter.
        mCurrentHeader = null;
        mCurrentSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no sectioned adapter, no rows or nothing visible there is nothing to pin, and the
        // null header keeps dispatchDraw from drawing one.
        if (!(getAdapter() instanceof SectionedBaseAdapter) || getAdapter().getCount() == 0 || visibleItemCount == 0) {
            mCurrentHeader = null;
            return;
        }
        SectionedBaseAdapter adapter = (SectionedBaseAdapter) getAdapter();
        int section = adapter.getSectionForPosition(firstVisibleItem);
        if (section != mCurrentSection || mCurrentHeader == null) {
            // A null convertView makes the adapter create a new view. It is not a child of the
            // list and gets no layout pass, so it is measured to the list width with free height
            // and laid out at the origin here.
            mCurrentHeader = adapter.getSectionHeaderView(section, null, this);
            mCurrentSection = section;
            mCurrentHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mCurrentHeader.layout(0, 0, getWidth(), mCurrentHeader.getMeasuredHeight());
        }
        // Finds the first header row below the top row. If that header's top is above the pinned
        // header's bottom, the pinned header moves up by the overlap: a 60-pixel header with the
        // next header at top 40 gets an offset of -20. Only the first such row is checked.
        mHeaderOffset = 0;
        for (int i = 1; i < visibleItemCount; i++) {
            if (adapter.isSectionHeader(firstVisibleItem + i)) {
                // getChildAt(i) matches firstVisibleItem + i because child 0 is the first visible
                // row.
                View next = getChildAt(i);
                if (next != null && next.getTop() < mCurrentHeader.getMeasuredHeight()) {
                    mHeaderOffset = next.getTop() - mCurrentHeader.getMeasuredHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing after super puts the header above the rows, and save and restore keep the
        // translation from affecting anything drawn later.
        if (mCurrentHeader != null && getChildCount() > 0) {
            canvas.save();
            canvas.translate(0, mHeaderOffset);
            mCurrentHeader.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Set with setOnItemClickListener; turns a list position into a section and a position in it.
     */
    public abstract static class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int rawPosition, long id) {
            SectionedBaseAdapter adapter;
            if (adapterView.getAdapter() instanceof SectionedBaseAdapter) {
                adapter = (SectionedBaseAdapter) adapterView.getAdapter();
            } else {
                return;
            }
            int section = adapter.getSectionForPosition(rawPosition);
            int position = adapter.getPositionInSectionForPosition(rawPosition);
            // The -1 that marks a header row is reported as a section click.
            if (position == -1) {
                onSectionClick(adapterView, view, section, id);
            } else {
                onItemClick(adapterView, view, section, position, id);
            }
        }

        public abstract void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        public abstract void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }
}
