package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 设置屏幕背景透明度, e.g. 0.5f to dim the screen under a pop-up and 1f to restore it.
 */
public class ChangeScreenBackUtil {

    public static void backgroundAlpha(float alpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
