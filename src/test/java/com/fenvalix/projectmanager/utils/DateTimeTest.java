/*
 * Checks TimeUtil's date comparisons and its stamp difference, and DateCalculator's range starts
 * and weekday names, against values worked out with java.time in the test.
 */
package com.fenvalix.projectmanager.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;

/**
 * 日期和时间: the start-before-end checks of the search and add screens, and the date ranges the
 * statistics screens ask for.
 */
public class DateTimeTest {

    @Test
    public void startAfterEndIsFoundByTheDateNotTheText() {
        // Compared as dates, 2019-10-1 is after 2019-9-30, though as text '1' sorts before '9'.
        // Zero padding does not matter either, as the equal 2019-03-08 and 2019-3-8 show.
        assertEquals(1, TimeUtil.compare_date("2019-10-1", "2019-9-30"));
        assertEquals(-1, TimeUtil.compare_date("2019-12-31", "2020-01-01"));
        assertEquals(0, TimeUtil.compare_date("2019-03-08", "2019-3-8"));
        // Text that is no date, and null, both give 0 rather than throwing.
        assertEquals(0, TimeUtil.compare_date("开始时间", "2019-03-08"));
        assertEquals(0, TimeUtil.compare_date(null, "2019-03-08"));
    }

    @Test
    public void startAfterEndToTheHourAndToTheMinute() throws Exception {
        // compare_date_lee compares to the hour, so 9:50 and 9:10 fall in the same hour and give
        // 0. compare_date_minute tells them apart and gives 1.
        assertEquals(1, TimeUtil.compare_date_lee("2019-03-08 10", "2019-03-08 9"));
        assertEquals(0, TimeUtil.compare_date_lee("2019-03-08 9:50", "2019-03-08 9:10"));
        assertEquals(1, TimeUtil.compare_date_minute("2019-03-08 9:50", "2019-03-08 9:10"));
        // Nine hours apart: 9 × 3600 × 1000 = 32,400,000 ms.
        assertEquals(9 * 3600 * 1000L, TimeUtil.dateToStamp("2018-11-11 18:00:00")
                - TimeUtil.dateToStamp("2018-11-11 09:00:00"));
    }

    @Test
    public void statisticsRangesStartOnMondayTheFirstOrNewYearOfTodayOrYesterday() {
        // The expected starts come from java.time: the Monday of the week, the 1st of the month
        // and 1 January, each taken for today and for yesterday.
        LocalDate today = LocalDate.now();
        LocalDate yesterday = today.minusDays(1);
        assertEquals(today.toString(), DateCalculator.getCurrentTime());
        assertEquals(today.with(DayOfWeek.MONDAY).toString(), DateCalculator.getCurrentWeek());
        assertEquals(today.withDayOfMonth(1).toString(), DateCalculator.getCurrentMonth());
        assertEquals(today.withDayOfYear(1).toString(), DateCalculator.getCurrentYear());
        assertEquals(yesterday.toString(), DateCalculator.getYestoday());
        assertEquals(yesterday.with(DayOfWeek.MONDAY).toString(), DateCalculator.getCurrentWeekSubtract());
        assertEquals(yesterday.withDayOfMonth(1).toString(), DateCalculator.getCurrentMonthSubtract());
        assertEquals(yesterday.withDayOfYear(1).toString(), DateCalculator.getCurrentYearSubtract());
    }

    @Test
    public void weekdayOfTheSignDay() {
        assertEquals("星期日", DateCalculator.getWeek("2019-03-10"));
        assertEquals("星期一", DateCalculator.getWeek("2019-03-11"));
        // A text that is not a date gives an empty name.
        assertEquals("", DateCalculator.getWeek("选择日期"));
    }
}
