package com.fenvalix.projectmanager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 年月日 ("yyyy-MM-dd") 的日期转换
 */
public class DateUtil {

    private static SimpleDateFormat ymd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public static String getCurrentTimeYMD() {
        return ymd().format(new Date());
    }

    /**
     * The day the text names, or null when it is no "yyyy-MM-dd" date.
     */
    public static Date getDateYMD(String time) {
        try {
            return ymd().parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getTimeYMD(Date date) {
        return ymd().format(date);
    }
}
