package com.fenvalix.projectmanager.view.calendar.listener;

import android.view.View;
import android.widget.TextView;

import com.fenvalix.projectmanager.view.calendar.bean.DateBean;

/**
 * 填充视图的适配器需实现本接口
 */
public interface CalendarViewAdapter {
    /**
     * 填充视图，返回其中的TextView
     *
     * @param view
     * @param date
     * @return
     */
    TextView[] convertView(View view, DateBean date);
}
