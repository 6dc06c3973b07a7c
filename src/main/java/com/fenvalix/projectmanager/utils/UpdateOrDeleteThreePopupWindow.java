/*
 * Builds a popup with up to three caller-labelled items once in the constructor and reuses it
 * through show() and cancel(). Each flag shows or hides its item. The first two items each carry a
 * divider that follows their visibility; the third has none. A tap calls the matching listener
 * method and then dismisses the popup. Showing and dismissing leave the activity's alpha alone;
 * backgroundAlpha is there for callers.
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
import com.fenvalix.projectmanager.listener.UpdateOrDeleteThreeListener;

/**
 * 添加刪除 编辑三个
 */
public class UpdateOrDeleteThreePopupWindow {
    private PopupWindow pWindow;
    private UpdateOrDeleteThreeListener listener;
    private final View view;
    private Activity activity;
    /**
     * initLayout copies the three labels into the text views, so they must be assigned before it
     * runs, as the constructor does.
     */
    private String oneName;//第一个
    private String twoName;//第二个
    private String threeName;//第三个
    private boolean needRestoreLight;//为true时关闭弹框不恢复亮度

    public void setListener(UpdateOrDeleteThreeListener listener) {
        this.listener = listener;
    }

    /**
     * The constructor always assigns pWindow, so after construction this returns the window.
     */
    public PopupWindow getpWindow() {
        if (pWindow != null) {
            return pWindow;
        }
        return null;
    }

    public UpdateOrDeleteThreePopupWindow(Activity activity, boolean one, boolean two, boolean three, String oneName, String twoName, String threeName) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_update_or_delete_three, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindow.setOutsideTouchable(true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        this.oneName = oneName;
        this.twoName = twoName;
        this.threeName = threeName;

        initLayout(one, two, three);
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!needRestoreLight) {
                }
            }
        });
    }

    /**
     * Runs once, from the constructor. There are no setters, so the item visibility stays fixed
     * after construction.
     */
    private void initLayout(boolean one, boolean two, boolean three) {
        TextView tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
        TextView tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
        TextView tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
        TextView tv_line1 = (TextView) view.findViewById(R.id.tv_line1);
        TextView tv_line2 = (TextView) view.findViewById(R.id.tv_line2);

        tv_text1.setText(oneName);
        tv_text2.setText(twoName);
        tv_text3.setText(threeName);
        // Example: (false, true, true) hides item one and line1, shows item two with line2 below
        // it, and shows item three.
        if (one) {
            tv_text1.setVisibility(View.VISIBLE);
            tv_line1.setVisibility(View.VISIBLE);
        } else {
            tv_text1.setVisibility(View.GONE);
            tv_line1.setVisibility(View.GONE);
        }
        if (two) {
            tv_text2.setVisibility(View.VISIBLE);
            tv_line2.setVisibility(View.VISIBLE);
        } else {
            tv_text2.setVisibility(View.GONE);
            tv_line2.setVisibility(View.GONE);
        }
        if (three) {
            tv_text3.setVisibility(View.VISIBLE);
        } else {
            tv_text3.setVisibility(View.GONE);
        }

        // listener is read when the item is tapped, so setListener must be called before any item
        // can be tapped.
        tv_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOneClick();
                pWindow.dismiss();
            }
        });
        tv_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTwoClick();
                // Items two and three set needRestoreLight before dismissing; item one does not.
                needRestoreLight = true;
                pWindow.dismiss();
            }
        });
        tv_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onThreeClick();
                needRestoreLight = true;
                pWindow.dismiss();
            }
        });
    }

    /**
     * Dismisses only; alpha is unchanged.
     */
    public void cancel() {
        pWindow.dismiss();
    }

    /**
     * Anchored to the top of the decor view. It can be called again after a dismissal because the
     * same window is kept.
     */
    public void show() {
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * 设置activity背景透明度
     *
     * @param bgAlpha 透明度设置值
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        // Reads the current attributes, sets only alpha and writes them back to the activity's
        // window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

}
