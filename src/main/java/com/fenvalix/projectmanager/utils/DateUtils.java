package com.fenvalix.projectmanager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类: today's date and time as text, and the conversions between text and dates.
 */
public class DateUtils {

    /**
     * 当前日期, e.g. "2019-03-08"
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间到秒, e.g. "2019-03-08 09:05:00"
     */
    public static String getCompleteCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间到分, e.g. "2019-03-08 09:05"
     */
    public static String getCompleteCurrentDate1() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * "yyyy-MM-dd" 转为时间戳 (ms); 0 when the text is no date.
     */
    public static long getStringToDate(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 日期转为 "yyyy-MM-dd"
     */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
