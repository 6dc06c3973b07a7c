/*
 * Fixed year and month pair set by the constructor; any ints are accepted, with no range check and
 * no sign of whether months start at 0 or 1.
 */
package com.fenvalix.projectmanager.model.bean;

public class MonthTimeBean {

    private int year;
    private int month;

    public MonthTimeBean(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
