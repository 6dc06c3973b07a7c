package com.fenvalix.projectmanager.view.calendar.listener;

import android.view.View;

import com.fenvalix.projectmanager.view.calendar.bean.DateBean;

/**
 * 单选事件回调，事件选择的是某一天
 */
public interface OnSingleChooseListener {
    /**
     * 单选日期回调
     *
     * @param view
     * @param date
     */
    void onSingleChoose(View view, DateBean date);
}
