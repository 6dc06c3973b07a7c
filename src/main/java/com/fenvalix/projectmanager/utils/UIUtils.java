/*
 * Static helpers that reach the application context through HongYouApplication.getInstance() and
 * turn dp sizes into pixels using the screen density.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.content.res.Resources;

import com.fenvalix.projectmanager.HongYouApplication;

public class UIUtils {

    /**
     * The application context.
     */
    public static Context getContext() {
        return HongYouApplication.getInstance();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    /**
     * dp 转 px
     */
    public static int dip2px(float dip) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive sizes to the nearest pixel: with density
        // 2.75, 10 dp gives 27.5 + 0.5, so 28 px.
        return (int) (dip * density + 0.5f);
    }
}
