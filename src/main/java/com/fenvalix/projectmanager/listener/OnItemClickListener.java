/*
 * Item-click callback plus separate edit and delete callbacks, all keyed by list position.
 */
package com.fenvalix.projectmanager.listener;

import android.view.View;

//定义一个回调接口
public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onEditClick(int position);
    void onDeleteClick(int position);
}
