/*
 * Wraps a PopupWindow around one inflated layout, full width and as tall as its content, and shows
 * it at the top of the activity's decor view. Both constructors build the popup with outside
 * touches enabled and an empty background, so a tap outside closes it. show, cancel and getpWindow
 * then act on that single popup.
 */
package com.fenvalix.projectmanager.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;

public class TvWhitePopupWindow {

    private PopupWindow pWindow;
    private Activity activity;
    /**
     * Inflated once in the constructor; initLayout looks up its views in this layout.
     */
    private final View view;
    private boolean update;
    private boolean delete;
    private boolean needRestoreLight;

    /**
     * Sets update and delete to false before passing them to initLayout, so this constructor
     * always starts with both off.
     */
    public TvWhitePopupWindow(Activity activity) {
        this.activity = activity;
        update = false;
        delete = false;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_advance_notice_show, null);
        // WRAP_CONTENT height keeps the popup only as tall as the layout, unlike the full-screen
        // dialogs.
        pWindow = new PopupWindow(this.view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        pWindow.setOutsideTouchable(true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        initLayout(update, delete);
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (needRestoreLight) {
                }
            }
        });
    }

    /**
     * Builds the same popup as the other constructor, but runs no initLayout and registers no
     * dismiss listener.
     */
    public TvWhitePopupWindow(Activity activity, boolean update, boolean delete, String topName, String bottomName) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_advance_notice_show, null);
        pWindow = new PopupWindow(this.view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        pWindow.setOutsideTouchable(true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Never null after construction, since both constructors assign pWindow.
     */
    public PopupWindow getpWindow() {
        return pWindow == null ? null : pWindow;
    }

    private void initLayout(boolean update, boolean delete) {
        TextView tv_update = (TextView) view.findViewById(R.id.tv_update);
    }

    /**
     * 弹窗消失
     */
    public void cancel() {
        pWindow.dismiss();
    }

    /**
     * Pins the popup to the top edge of the decor view of the activity given to the constructor,
     * with zero offsets.
     */
    public void show() {
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * Changes the alpha of the given activity's whole window, from 0.0 to 1.0, not just the popup.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
