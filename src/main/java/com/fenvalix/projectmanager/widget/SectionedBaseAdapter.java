/*
 * Flattens sections into one list, where each section takes one header row followed by its items,
 * and routes every standard adapter call through this position mapping to the section-based
 * abstract methods. getCount and both mapping methods walk the sections from the start, so each
 * lookup costs time in proportion to the number of sections. Header and item rows report separate
 * view types, so a convertView is only handed back to a row of the same kind.
 */
package com.fenvalix.projectmanager.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的适配器：每组一行组头，后面是该组的条目；空组也有组头。
 * List position p maps to a section and a position in it; for sections A=3 and B=2 the rows are
 * header A, A0, A1, A2, header B, B0, B1.
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int ITEM_VIEW_TYPE = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // The +1 counts the section's header row.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        // Header rows carry no data: getItem returns null for them and getItemId returns 0.
        return isSectionHeader(position) ? null : getItem(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        return isSectionHeader(position) ? 0 : getItemId(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        return isSectionHeader(position) ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // end is one past the last row of section i. With sections of 3 and 2, section 0
            // covers 0 to 3 and section 1 covers 4 to 6, so position 5 gives section 1.
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                return i;
            }
            start = end;
        }
        // Positions past the end fall back to the last section, or to 0 when there are no
        // sections.
        return Math.max(0, getSectionCount() - 1);
    }

    /**
     * The position inside its section, or -1 for a section header.
     */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position < end) {
                // Subtracting 1 skips the header: position 5 gives 5 - 4 - 1 = 0, the first item
                // of section 1, while position 4 gives -1, its header.
                return position - start - 1;
            }
            start = end;
        }
        // Positions past the end also return -1, so they count as headers.
        return -1;
    }

    public final boolean isSectionHeader(int position) {
        return getPositionInSectionForPosition(position) == -1;
    }
}
