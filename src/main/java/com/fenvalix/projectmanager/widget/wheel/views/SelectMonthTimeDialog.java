/*
 * Wheel dialog for picking one day, used for the date money is used. initColumns shows the year,
 * month and day last stored by setDate, which are all 0 if setDate was never called. On confirm,
 * onSure reads the three wheel columns back as strings and passes them to the listener twice, as
 * both the start and the end of the range.
 */
package com.fenvalix.projectmanager.widget.wheel.views;

import android.content.Context;

import com.fenvalix.projectmanager.widget.wheel.BaseWheelDialog;
import com.fenvalix.projectmanager.widget.wheel.WheelPicker;

/**
 * 选择年月日，用于用款时间。The listener gets the picked day as both start and end and closes the
 * dialog itself.
 */
public class SelectMonthTimeDialog extends BaseWheelDialog {

    private int year;
    private int month;
    private int day;
    private OnBirthListener onBirthListener;

    public SelectMonthTimeDialog(Context context) {
        super(context);
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    protected void initColumns(WheelPicker picker) {
        picker.showDate(year, month, day);
    }

    @Override
    protected void onSure(WheelPicker picker) {
        // With no listener set, confirming does nothing here. Columns 0, 1 and 2 are read as year,
        // month and day, in the order showDate built them.
        if (onBirthListener != null) {
            String y = picker.getValue(0);
            String m = picker.getValue(1);
            String d = picker.getValue(2);
            onBirthListener.onClick(y, m, d, y, m, d);
        }
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day, String endYear, String endMonth, String endDay);
    }
}
