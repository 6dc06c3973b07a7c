/*
 * Popup with one wheel of day counts from 1 to 31, starting at 1; on confirm the picked text goes
 * to sureClick.
 */
package com.fenvalix.projectmanager.widget.wheel;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择考勤周期天数（1 到 31 天），所选天数以数字文字交给 sureClick。
 */
public class SelectCycleDaysDialog extends BaseWheelPopup {

    private final sureClick sureClick;

    public SelectCycleDaysDialog(Context context, Activity activity, sureClick sureClick) {
        super(context, activity);
        this.sureClick = sureClick;
    }

    @Override
    protected void initColumns(WheelPicker picker) {
        // Built without zero padding, so the values read "1" to "31", unlike the texts from
        // WheelPicker.numbers.
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            days.add(String.valueOf(i));
        }
        // Uses the third wheel; the other wheels stay hidden.
        picker.setColumn(2, days, 0);
    }

    @Override
    protected void onSure(WheelPicker picker) {
        sureClick.click(picker.getValue(2));
    }

    public interface sureClick {
        void click(String time1);
    }
}
