/*
 * Holds the selected day, the week or month view state and an inclusive range of dates that may be
 * selected. selectDay checks a new selection against the range, and toggleView flips the state.
 * CollapseCalendarView reads both values each time it rebuilds.
 */
package com.fenvalix.projectmanager.widget.calendar.manager;

import org.joda.time.LocalDate;

/**
 * CollapseCalendarView 的状态：选中的日期、按周或按月显示，以及可选日期的范围。
 */
public class CalendarManager {

    public enum State {
        MONTH,
        WEEK
    }

    private LocalDate selected;
    private State state;
    private final LocalDate minDate;
    private final LocalDate maxDate;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.selected = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public LocalDate getSelectedDay() {
        return selected;
    }

    /**
     * Selects the date if it lies in the range; returns whether it did.
     */
    public boolean selectDay(LocalDate date) {
        // Both ends are inclusive, so minDate and maxDate themselves pass. The initial selection
        // from the constructor is not checked against them.
        if (date.isBefore(minDate) || date.isAfter(maxDate)) {
            return false;
        }
        selected = date;
        return true;
    }

    public State getState() {
        return state;
    }

    public void toggleView() {
        state = state == State.WEEK ? State.MONTH : State.WEEK;
    }
}
