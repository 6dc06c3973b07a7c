package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 时间段选择 for the GPS and site records: starts at the range shown, "yyyy-MM-dd" each, and hands
 * back the start and end picked.
 */
public class NewGPSTimeDialog extends TimePickPopWindow {

    public interface sureClick {
        void click(String time1, String time2);
    }

    private final sureClick listener;

    public NewGPSTimeDialog(Context context, Activity activity, sureClick listener, String startTime, String endTime) {
        super(context, "yyyy-MM-dd", new String[]{"开始时间", "结束时间"}, new String[]{startTime, endTime});
        this.listener = listener;
    }

    @Override
    protected void onSure(String[] times) {
        listener.click(times[0], times[1]);
    }
}
