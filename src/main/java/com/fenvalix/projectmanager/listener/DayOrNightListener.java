/*
 * Callback that delivers the integer id of a day or night selection.
 */
package com.fenvalix.projectmanager.listener;

public interface DayOrNightListener {
    void onDayOrNightSelected(int id);
}
