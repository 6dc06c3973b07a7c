/*
 * Wheel dialog for picking an hour and a minute: setDate gives the starting values, and the base
 * class calls initColumns to fill the picker and onSure on confirm.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;

import com.fenvalix.projectmanager.widget.wheel.BaseWheelDialog;
import com.fenvalix.projectmanager.widget.wheel.WheelPicker;

/**
 * 选择时、分；确定后关闭并把所选值交给监听器。
 */
public class SelectHourDialog extends BaseWheelDialog {

    private int hour;
    private int minute;
    private OnBirthListener onBirthListener;

    public SelectHourDialog(Context context) {
        super(context);
    }

    public void setDate(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    @Override
    protected void initColumns(WheelPicker picker) {
        // Columns 3 and 4 hold 0–23 and 0–59 and start at the values from setDate, so setDate only
        // takes effect if it is called before the columns are built.
        picker.setColumn(3, WheelPicker.numbers(0, 23), hour);
        picker.setColumn(4, WheelPicker.numbers(0, 59), minute);
    }

    @Override
    protected void onSure(WheelPicker picker) {
        if (onBirthListener != null) {
            // The listener gets the picker's values as strings, and the dialog closes whether or
            // not a listener is set.
            onBirthListener.onClick(picker.getValue(3), picker.getValue(4));
        }
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String hour, String minute);
    }
}
