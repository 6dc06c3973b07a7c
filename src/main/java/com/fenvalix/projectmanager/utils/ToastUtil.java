/*
 * Builds toasts from a custom layout and limits how often they appear. All messages share one
 * timestamp of the last toast actually shown. The network-failure message needs more than 10 s
 * since then, and any other message needs more than 1 s.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvalix.projectmanager.R;

public class ToastUtil extends Toast {

    private static Toast mToast;
    /**
     * Starts at 0 so the first call always passes the time check; it is updated only when a toast
     * is shown.
     */
    private static long lastTime = 0;

    public ToastUtil(Context context) {
        super(context);
    }

    /**
     * Replaces Toast's default view with layout_toast, puts the text in its message view and
     * centres the toast vertically.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast result = new Toast(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_toast, null);
        TextView tv = (TextView) v.findViewById(R.id.message);
        tv.setText(text);
        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);
        return result;
    }

    public static void showToast(Context context, String content) {
        // A toast is built on every call, even when the time check then drops it.
        mToast = makeText(context, content, LENGTH_SHORT);
        if ("联网失败，请稍后再试".equals(content)){
            /**
             * 联网失败的toast 单独做处理
             */
            if (System.currentTimeMillis() - lastTime > 10 * 1000){
                mToast.show();
                lastTime = System.currentTimeMillis();
            }
        }else {
            // Example: toasts at 0 ms and 800 ms show only the first; one at 1200 ms then shows,
            // because lastTime is still 0 ms.
            if (System.currentTimeMillis() - lastTime > 1 * 1000){
                mToast.show();
                lastTime = System.currentTimeMillis();
            }
        }
    }

}
