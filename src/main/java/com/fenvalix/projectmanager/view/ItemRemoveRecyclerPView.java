package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * ItemRemoveRecyclerView for the rows of the principal list; they use the same item_layout,
 * item_content, ll_edit_or_delete, item_edit and item_delete ids.
 */
public class ItemRemoveRecyclerPView extends ItemRemoveRecyclerView {

    public ItemRemoveRecyclerPView(Context context) {
        super(context);
    }

    public ItemRemoveRecyclerPView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRemoveRecyclerPView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
