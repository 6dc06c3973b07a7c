package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.content.Context;

/**
 * 时间选择: type 0 picks a range (开始时间 and 结束时间), 1 a single day, 2 a year and month. The
 * times come back through sureClick as "yyyy-MM-dd" ("yyyy-MM" for type 2); a single pick is
 * handed back as both times.
 */
public class NewTimeDialog extends TimePickPopWindow {

    public interface sureClick {
        void click(String time1, String time2);
    }

    private final sureClick listener;
    private final int type;

    public NewTimeDialog(Context context, Activity activity, sureClick listener, int type) {
        super(context, type == 2 ? "yyyy-MM" : "yyyy-MM-dd",
                type == 0 ? new String[]{"开始时间", "结束时间"} : new String[]{type == 2 ? "选择月份" : "选择日期"},
                new String[0]);
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void onSure(String[] times) {
        if (type == 0) {
            listener.click(times[0], times[1]);
        } else {
            listener.click(times[0], times[0]);
        }
    }
}
