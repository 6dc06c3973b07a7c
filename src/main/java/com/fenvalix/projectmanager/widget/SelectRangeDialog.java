/*
 * Puts ten range values, 100 to 1000 in steps of 100, into column 2 of the base popup's wheel
 * picker. On confirm, whatever picker.getValue(2) returns for that column is passed to sureClick.
 */
package com.fenvalix.projectmanager.widget;

import android.app.Activity;
import android.content.Context;

import com.fenvalix.projectmanager.widget.wheel.BaseWheelPopup;
import com.fenvalix.projectmanager.widget.wheel.WheelPicker;

import java.util.Arrays;

/**
 * 选择考勤范围（米），所选米数以数字文字交给 sureClick。
 */
public class SelectRangeDialog extends BaseWheelPopup {

    private final sureClick sureClick;

    public SelectRangeDialog(Context context, Activity activity, sureClick sureClick) {
        super(context, activity);
        this.sureClick = sureClick;
    }

    @Override
    protected void initColumns(WheelPicker picker) {
        picker.setColumn(2, Arrays.asList("100", "200", "300", "400", "500", "600", "700", "800", "900", "1000"), 0);
    }

    @Override
    protected void onSure(WheelPicker picker) {
        sureClick.click(picker.getValue(2));
    }

    public interface sureClick {
        void click(String scope);
    }
}
