package com.fenvalix.projectmanager.model.hyinterface;

import android.view.View;

/**
 * description：rv点击接口
 */

public interface OnRecyclerViewItemClickListener<T> {
    /**
     * view 被点击的view
     * t 被点击得项目对应的对象
     *
     */
    void onItemClick(View view, T t, final int position);
}
