/*
 * Bottom dialog with year, month and day wheels plus an hour wheel, filled from the values given
 * to setDate. On confirm it passes the picked day twice, as both start and end, along with the
 * hour to the listener, and it leaves the dialog open.
 */
package com.fenvalix.projectmanager.widget.wheel;

import android.content.Context;

/**
 * 选择年月日和整点，用于机械的起止时间。The listener gets the day as start and end plus the
 * hour; it closes the dialog itself once the time is accepted.
 */
public class MachineDialog extends BaseWheelDialog {

    private int year;
    private int month;
    private int day;
    private int hour;
    private OnBirthListener onBirthListener;

    public MachineDialog(Context context) {
        super(context);
    }

    /**
     * 参数依次为年、月、日、时、分；分不显示
     */
    public void setDate(int year, int month, int day, int hour, int minute) {
        // Must be called before the dialog is first shown, because initColumns reads these fields
        // only once, from onCreate.
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    protected void initColumns(WheelPicker picker) {
        picker.showDate(year, month, day);
        // Fourth wheel; hour texts have two digits, e.g. 7 shows as "07".
        picker.setColumn(3, WheelPicker.numbers(0, 23), hour);
    }

    @Override
    protected void onSure(WheelPicker picker) {
        // Without a listener, confirm does nothing and the dialog stays open.
        if (onBirthListener != null) {
            String y = picker.getValue(0);
            String m = picker.getValue(1);
            String d = picker.getValue(2);
            onBirthListener.onClick(y, m, d, y, m, d, picker.getValue(3));
        }
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day, String endYear, String endMonth, String endDay, String hour);
    }
}
