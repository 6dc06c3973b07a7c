package com.fenvalix.projectmanager.model.hyinterface;

/**
 * description：seekbar回调
 */

public interface SeekBarChangeListener {
    /**
     * @param value 滑动得百分比对应得值
     */
    void onSeekBarChange(double value);
}
