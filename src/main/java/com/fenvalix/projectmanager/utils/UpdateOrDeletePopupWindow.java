/*
 * Shows a full-width popup at the top of an activity with up to two items, update and delete, and
 * passes a tap on either to the listener. Callers set the listener and both flags, then call
 * UpdateOrDelete, which builds a new PopupWindow on each call, dims the activity to 0.7 alpha and
 * wires the clicks. Closing the popup puts alpha back to 1.0 unless delete was tapped, which sets
 * needRestoreLight. Nothing here clears that flag, so later popups from the same instance also
 * keep the dim.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;

/**
 * 添加刪除按钮点击工具类
 */
public class UpdateOrDeletePopupWindow {

    private PopupWindow pWindow;
    private UpdateOrDeleteListener listener;
    /**
     * Both flags are read only inside UpdateOrDelete, so changing them while a popup is showing
     * has no effect until the next call.
     */
    private boolean update = false;//默认不显示
    private boolean delete = false;//默认不显示
    private boolean needRestoreLight;//为true时关闭弹框不恢复亮度

    public void setListener(UpdateOrDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Null until UpdateOrDelete has run; after that, the window from the latest call.
     */
    public PopupWindow getpWindow() {
        if (pWindow != null) {
            return pWindow;
        }
        return null;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }


    public void UpdateOrDelete(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_or_delete, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside the popup dismisses it, which runs the dismiss listener below and restores
        // the activity's alpha.
        pWindow.setOutsideTouchable(true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        backgroundAlpha(0.7f, activity);

        TextView updateTv = (TextView) view.findViewById(R.id.tv_update);
        TextView deleteTv = (TextView) view.findViewById(R.id.tv_delete);
        if (update) {
            updateTv.setVisibility(View.VISIBLE);
        } else {
            updateTv.setVisibility(View.GONE);
        }
        if (delete) {
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
        }

        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read when the item is tapped, so setListener must have been called
                // before the user taps, though not necessarily before UpdateOrDelete.
                listener.onUpdateClick();
                pWindow.dismiss();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick();
                // Set before dismiss(), because dismiss() runs the dismiss listener straight away
                // and that listener checks this flag.
                needRestoreLight = true;
                pWindow.dismiss();
            }
        });

        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!needRestoreLight) {
                    backgroundAlpha(1.0f, activity);
                }
            }
        });
    }


    /**
     * 设置activity背景透明度
     *
     * @param bgAlpha 透明度设置值
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
