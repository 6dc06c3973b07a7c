/*
 * Shows a full-width popup holding a RecyclerView at the top of the activity, and closes it when
 * the list is tapped. UpdateOrDelete creates the popup, stores it for getpWindow and attaches a
 * touch listener. That listener feeds every event to a GestureDetector and dismisses the popup
 * once the detector reports a single tap.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.SelectWorkTypeListener;

public class SelectWorkTypePopWindow {

    private Activity activity;
    private PopupWindow pWindow;
    private SelectWorkTypeListener listener;


    public void setListener(SelectWorkTypeListener listener) {
        this.listener = listener;
    }

    public PopupWindow getpWindow() {
        return pWindow != null ? pWindow : null;
    }

    public void UpdateOrDelete(final Activity activity) {
        //设置popwindow显示位置
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_select_work_type, null);
        // Full width and content height. This three-argument constructor leaves the popup
        // non-focusable, which matches the explicit setFocusable(false) below.
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the popup dismiss it. This depends on the background drawable being set
        // on the next line.
        pWindow.setOutsideTouchable(true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());	//这里必须设置一个透明背景drawable
        pWindow.setFocusable(false);	//点击外部不获取焦点
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        final RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        // A tap on the RecyclerView itself closes the popup.
        final GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (detector.onTouchEvent(e)) {
                    pWindow.dismiss();
                }
                // Returns true so the event counts as handled whether or not it completed a tap.
                return true;
            }
        });
    }

    /**
     * Writes the alpha into the activity window's attributes. For example, 0.5f halves opacity and
     * 1f restores it.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
