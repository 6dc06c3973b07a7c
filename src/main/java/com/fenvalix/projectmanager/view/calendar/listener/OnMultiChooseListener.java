package com.fenvalix.projectmanager.view.calendar.listener;

import android.view.View;

import com.fenvalix.projectmanager.view.calendar.bean.DateBean;

/**
 * Called when a date is toggled; the boolean gives its chosen state.
 */
public interface OnMultiChooseListener {

    /**
     * 多选日期回调
     *
     * @param view
     * @param date
     * @param chooseCount 选中状态
     */
    void onMultiChoose(View view, DateBean date, boolean chooseCount);



}
