package com.fenvalix.projectmanager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类: the current time as text, time stamps and the comparison of two times.
 */
public class TimeUtil {

    /**
     * 当前时间 "yyyy-MM-dd-HH-mm", split by "-" into year, month, day, hour and minute for the
     * time pickers.
     */
    public static String getSystemTime() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.CHINA).format(new Date());
    }

    /**
     * 当前日期 "yyyy-MM-dd"
     */
    public static String getSystemTime3() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为时间戳 (ms)
     */
    public static long dateToStamp(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }

    /**
     * 比较两个日期 "yyyy-MM-dd": 1 if the first is later, -1 if earlier, 0 if the same day or
     * either is no date.
     */
    public static int compare_date(String date1, String date2) {
        return compare(date1, date2, "yyyy-MM-dd");
    }

    /**
     * 比较两个时间 "yyyy-MM-dd HH" (to the hour), as compare_date.
     */
    public static int compare_date_lee(String date1, String date2) {
        return compare(date1, date2, "yyyy-MM-dd HH");
    }

    /**
     * 比较两个时间 "yyyy-MM-dd HH:mm" (to the minute), as compare_date.
     */
    public static int compare_date_minute(String date1, String date2) {
        return compare(date1, date2, "yyyy-MM-dd HH:mm");
    }

    private static int compare(String date1, String date2, String pattern) {
        if (date1 == null || date2 == null) return 0;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);
            return Long.signum(d1.getTime() - d2.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }
}
