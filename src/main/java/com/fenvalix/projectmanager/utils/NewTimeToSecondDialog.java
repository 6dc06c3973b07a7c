package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 时间段选择 to the second: starts at the range shown, "yyyy-MM-dd HH:mm:ss" each, and hands back
 * the start and end picked.
 */
public class NewTimeToSecondDialog extends TimePickPopWindow {

    public interface sureClick {
        void click(String time1, String time2);
    }

    private final sureClick listener;

    public NewTimeToSecondDialog(Context context, Activity activity, String startTime, String endTime, sureClick listener) {
        super(context, "yyyy-MM-dd HH:mm:ss", new String[]{"开始时间", "结束时间"}, new String[]{startTime, endTime});
        this.listener = listener;
    }

    @Override
    protected void onSure(String[] times) {
        listener.click(times[0], times[1]);
    }
}
