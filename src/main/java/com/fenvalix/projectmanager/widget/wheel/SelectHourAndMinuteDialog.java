/*
 * Popup with hour and minute wheels preset to the time when it is first shown; confirm hands both
 * two-digit texts to sureClick.
 */
package com.fenvalix.projectmanager.widget.wheel;

import android.app.Activity;
import android.content.Context;

import java.util.Calendar;

/**
 * 选择时、分（两位数字），从当前时间开始，所选值交给 sureClick。
 */
public class SelectHourAndMinuteDialog extends BaseWheelPopup {

    private final sureClick sureClick;

    public SelectHourAndMinuteDialog(Context context, Activity activity, sureClick sureClick) {
        super(context, activity);
        this.sureClick = sureClick;
    }

    @Override
    protected void initColumns(WheelPicker picker) {
        // Read only once, in initColumns; since the popup is reused, later shows keep the last
        // picked time rather than the current one. At 9:05 the wheels start at "09" and "05".
        Calendar now = Calendar.getInstance();
        picker.setColumn(3, WheelPicker.numbers(0, 23), now.get(Calendar.HOUR_OF_DAY));
        picker.setColumn(4, WheelPicker.numbers(0, 59), now.get(Calendar.MINUTE));
    }

    @Override
    protected void onSure(WheelPicker picker) {
        sureClick.click(picker.getValue(3), picker.getValue(4));
    }

    public interface sureClick {
        void click(String hour, String min);
    }
}
