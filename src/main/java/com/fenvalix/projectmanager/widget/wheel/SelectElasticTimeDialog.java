/*
 * Popup with a single wheel of fixed choices whose first entry is "关闭"; confirm hands the picked
 * text to sureClick.
 */
package com.fenvalix.projectmanager.widget.wheel;

import android.app.Activity;
import android.content.Context;

import java.util.Arrays;

/**
 * 选择考勤弹性时间："关闭" 或分钟数，所选文字交给 sureClick。
 */
public class SelectElasticTimeDialog extends BaseWheelPopup {

    private final sureClick sureClick;

    public SelectElasticTimeDialog(Context context, Activity activity, sureClick sureClick) {
        super(context, activity);
        this.sureClick = sureClick;
    }

    @Override
    protected void initColumns(WheelPicker picker) {
        // The texts are passed on as they are, so a receiver that parses numbers must handle "关闭"
        // first, which is also the initial pick.
        picker.setColumn(2, Arrays.asList("关闭", "10", "20", "30", "40", "50", "60", "90", "120"), 0);
    }

    @Override
    protected void onSure(WheelPicker picker) {
        sureClick.click(picker.getValue(2));
    }

    public interface sureClick {
        void click(String name);
    }
}
