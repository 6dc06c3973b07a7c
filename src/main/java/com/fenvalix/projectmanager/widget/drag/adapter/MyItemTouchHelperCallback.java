/*
 * Sets up ItemTouchHelper for long-press drag only, with swipes turned off. Each time the dragged
 * holder passes over another, onMove passes both adapter positions to CallbackItemTouch and
 * returns true, which tells the helper the move was accepted.
 */
package com.fenvalix.projectmanager.widget.drag.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.fenvalix.projectmanager.widget.drag.interfaces.CallbackItemTouch;

/**
 * 长按拖动排序：拖动中每越过一项就通知 CallbackItemTouch，由它调整数据并刷新；不支持侧滑删除。
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final CallbackItemTouch callbackItemTouch;

    /**
     * The context is not stored.
     */
    public MyItemTouchHelperCallback(CallbackItemTouch callbackItemTouch, Context context) {
        this.callbackItemTouch = callbackItemTouch;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Any layout manager other than a grid allows only up and down. A GridLayoutManager adds
        // left and right so items can cross columns, and zero swipe flags turns swiping off.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // getAdapterPosition can be RecyclerView.NO_POSITION while a layout is pending; both
        // values are forwarded as they are.
        callbackItemTouch.itemTouchOnMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
