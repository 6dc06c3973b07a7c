/*
 * Holds a date as an int array; CalendarView fills it with {year, month, day}.
 */
package com.fenvalix.projectmanager.view.calendar.bean;

public class DateBean {

    private int[] solar;

    public int[] getSolar() {
        return solar;
    }

    public void setSolar(int[] solar) {
        this.solar = solar;
    }
}
