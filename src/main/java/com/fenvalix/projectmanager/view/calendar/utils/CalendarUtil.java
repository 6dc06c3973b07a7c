/*
 * Static helper that reads today's date from a Calendar in the default time zone.
 */
package com.fenvalix.projectmanager.view.calendar.utils;

import java.util.Calendar;

/**
 * 日历工具
 */
public class CalendarUtil {

    /**
     * 今天的年、月、日，月从 1 开始
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months run 0–11, hence the +1: 9 September gives {year, 9, 9}.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
