package com.fenvalix.projectmanager.widget.wheel;

import android.content.Context;

/**
 * 选择年月日。The listener gets the picked day as both start and end; it closes the dialog
 * itself, so a pick it rejects can be made again.
 */
public class SelectTimeDialog extends BaseWheelDialog {

    private int year;
    private int month;
    private int day;
    private OnBirthListener onBirthListener;

    public SelectTimeDialog(Context context) {
        super(context);
    }

    /**
     * @param cancelOutside true closes the dialog on a touch outside it
     */
    public SelectTimeDialog(Context context, boolean cancelOutside) {
        super(context);
        setCanceledOnTouchOutside(cancelOutside);
    }

    /**
     * 设置初始日期；时、分不显示
     */
    public void setDate(int year, int month, int day, int hour, int minute) {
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
