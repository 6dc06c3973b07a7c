/*
 * Scroll callback that receives two heights, the measured height and the plain height.
 */
package com.fenvalix.projectmanager.listener;

public interface ScrollListener {
    void onScrollChanged(int ScrollViewMeasuredHeight, int ScrollViewHeight);
}
