package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * ItemRemoveRecyclerView for the rows of the dump site list; they use the same item_layout,
 * item_content, ll_edit_or_delete, item_edit and item_delete ids.
 */
public class ItemRemoveRecyclerStockGroundView extends ItemRemoveRecyclerView {

    public ItemRemoveRecyclerStockGroundView(Context context) {
        super(context);
    }

    public ItemRemoveRecyclerStockGroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRemoveRecyclerStockGroundView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
