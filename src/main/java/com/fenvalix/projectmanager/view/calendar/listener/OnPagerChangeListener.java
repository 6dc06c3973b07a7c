/*
 * Declares the callback fired on a calendar page switch, passing the selected position array.
 */
package com.fenvalix.projectmanager.view.calendar.listener;

public interface OnPagerChangeListener {

    /**
     * 页面切换回调
     *
     * @param currentViewSelectedPosition 当前页面的位置
     */
    void onPagerChanged(int[] currentViewSelectedPosition);

}
