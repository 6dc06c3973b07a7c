/*
 * Bottom dialog with year, month, day, hour and minute wheels preset by setDate; confirm passes
 * all five texts to the listener and closes the dialog.
 */
package com.fenvalix.projectmanager.widget.wheel;

import android.content.Context;

/**
 * 选择年月日时分；确定后关闭并把所选值交给监听器。
 */
public class SelectSecondTimeDialog extends BaseWheelDialog {

    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private OnBirthListener onBirthListener;

    public SelectSecondTimeDialog(Context context) {
        super(context);
    }

    /**
     * Call this before the dialog is first shown; the fields are read only once, in initColumns
     * from onCreate.
     */
    public void setDate(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    protected void initColumns(WheelPicker picker) {
        picker.showDate(year, month, day);
        picker.setColumn(3, WheelPicker.numbers(0, 23), hour);
        // Minutes 0 to 59 as two-digit texts on the fifth wheel.
        picker.setColumn(4, WheelPicker.numbers(0, 59), minute);
    }

    @Override
    protected void onSure(WheelPicker picker) {
        if (onBirthListener != null) {
            onBirthListener.onClick(picker.getValue(0), picker.getValue(1), picker.getValue(2),
                    picker.getValue(3), picker.getValue(4));
        }
        // Closes even when no listener is set.
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day, String hour, String minute);
    }
}
