/*
 * Converts dp to pixels by the display density, rounding to the nearest pixel: 25 dp at density
 * 1.5 gives 37.5 + 0.5, which is 38.
 */
package com.fenvalix.projectmanager.widget.stepview.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class ScreenUtils {

    /**
     * dp 转为像素，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
