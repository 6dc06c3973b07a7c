/*
 * Builds date strings from a new Calendar on each call. yesterday() gives one set back a day,
 * monday() walks a calendar back to Monday, and format() writes it as "yyyy-MM-dd". The
 * first-of-month and first-of-year results set the day field to 1 on today or on yesterday.
 * Nothing is cached, so each call reads the clock again.
 */
package com.fenvalix.projectmanager.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期计算: today, yesterday, and the first day of the current week (Monday), month and year,
 * all as "yyyy-MM-dd". The "Subtract" forms count from yesterday, for ranges that end yesterday.
 */
public class DateCalculator {

    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar numbers Sunday as 1 through Saturday as 7.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * A new SimpleDateFormat on every call, so no formatter instance is shared between threads.
     */
    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    private static Calendar yesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar;
    }

    /** Monday of the calendar's week */
    private static String monday(Calendar calendar) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Weeks run Monday to Sunday. A Wednesday (4) goes back 4 - 2 = 2 days, while Sunday (1)
        // would give -1 and is handled apart by going back 6.
        int back = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        // Changes the calendar passed in; both callers pass their own new instance.
        calendar.add(Calendar.DAY_OF_MONTH, -back);
        return format(calendar);
    }

    /**
     * 当前日期 "yyyy-MM-dd"
     */
    public static String getCurrentTime() {
        return format(Calendar.getInstance());
    }

    /**
     * 当前日期 "yyyy/MM/dd"
     */
    public static String getCurrentTimeOther() {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getSpecificCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * 昨天
     */
    public static String getYestoday() {
        return format(yesterday());
    }

    /**
     * 本周一
     */
    public static String getCurrentWeek() {
        return monday(Calendar.getInstance());
    }

    /**
     * 本月1日
     */
    public static String getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar);
    }

    /**
     * 本年1月1日
     */
    public static String getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return format(calendar);
    }

    /**
     * 昨天所在周的周一
     */
    public static String getCurrentWeekSubtract() {
        // On a Monday, yesterday is Sunday, so this gives the previous week's Monday, not today.
        return monday(yesterday());
    }

    /**
     * 昨天所在月的1日
     */
    public static String getCurrentMonthSubtract() {
        // On the first of a month this gives the first of the previous month. In the same way,
        // getCurrentYearSubtract on the first day of a year gives the previous year's start.
        Calendar calendar = yesterday();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar);
    }

    /**
     * 昨天所在年的1月1日
     */
    public static String getCurrentYearSubtract() {
        Calendar calendar = yesterday();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return format(calendar);
    }

    /**
     * 今年, e.g. "2019"
     */
    public static String getThisYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 星期几 of the day "yyyy-MM-dd", e.g. "星期一"; "" when the text is no date.
     */
    public static String getWeek(String time) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Parsing is lenient by default and reads only the leading date, so a date followed by
            // a time still works, and out-of-range days roll into the next month. Only
            // ParseException is turned into "".
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(time));
            return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }
}
