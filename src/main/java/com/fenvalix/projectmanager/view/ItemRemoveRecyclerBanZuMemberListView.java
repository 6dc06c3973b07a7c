package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * ItemRemoveRecyclerView for the rows of the team member list; they use the same item_layout,
 * item_content, ll_edit_or_delete, item_edit and item_delete ids.
 */
public class ItemRemoveRecyclerBanZuMemberListView extends ItemRemoveRecyclerView {

    public ItemRemoveRecyclerBanZuMemberListView(Context context) {
        super(context);
    }

    public ItemRemoveRecyclerBanZuMemberListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRemoveRecyclerBanZuMemberListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
