/*
 * Builds a two-item popup once in the constructor and reuses it through show() and cancel(). The
 * labels default to the edit and delete strings or come from the five-argument constructor.
 * setUpdate and setDelete re-run initLayout to toggle the items on the existing view, and the
 * getters report the last flags. Neither showing nor dismissing changes the activity's alpha here;
 * backgroundAlpha is left to the caller. A tap on either item calls the listener and then
 * dismisses the popup.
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
 * 弹框选择 类替换
 */
public class UpdateOrDeleteReplaceNewPopupWindow {
    private PopupWindow pWindow;
    private UpdateOrDeleteListener listener;
    /**
     * Inflated once; each initLayout call looks up its children again in this same view.
     */
    private final View view;
    private Activity activity;
    private boolean update = false;//默认不显示
    private boolean delete = false;//默认不显示
    private String top;//上面title
    private String bottom;//下面title
    private boolean needRestoreLight;//为true时关闭弹框不恢复亮度

    public UpdateOrDeleteReplaceNewPopupWindow(Activity activity, boolean update, boolean delete) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_update_or_delete, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindow.setOutsideTouchable(true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        top = "编辑";
        bottom = "删除";
        // top and bottom must be set before this call, because initLayout copies them into the two
        // text views.
        initLayout(update, delete);
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!needRestoreLight) {
                }
            }
        });
    }

    public UpdateOrDeleteReplaceNewPopupWindow(Activity activity, boolean update, boolean delete, String topName, String bottomName) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_update_or_delete, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindow.setOutsideTouchable(true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        // Passed straight to setText, so the caller controls both labels.
        top = topName;
        bottom = bottomName;

        initLayout(update, delete);
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!needRestoreLight) {
                }
            }
        });
    }

    public void setListener(UpdateOrDeleteListener listener) {
        this.listener = listener;
    }

    public PopupWindow getpWindow() {
        if (pWindow != null) {
            return pWindow;
        }
        return null;
    }

    public void setUpdate(boolean update) {
        this.update = update;
        // This redraws with the current delete field.
        initLayout(update, delete);
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
        initLayout(update, delete);
    }

    public boolean getUpdate() {
        return update;
    }

    public boolean getDelete() {
        return delete;
    }

    /**
     * Stores both flags in the fields, so getUpdate and getDelete match what is shown whether a
     * constructor or a setter made the call. Example: setDelete(false) on a window built with
     * (true, true) leaves the top item and its divider visible and hides the bottom item.
     */
    private void initLayout(boolean update, boolean delete) {
        this.update = update;
        this.delete = delete;
        TextView updateTv = (TextView) view.findViewById(R.id.tv_update);
        TextView deleteTv = (TextView) view.findViewById(R.id.tv_delete);
        TextView tv_line = (TextView) view.findViewById(io.rong.imkit.R.id.tv_line);
        updateTv.setText(top);
        deleteTv.setText(bottom);
        if (update) {
            updateTv.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
        } else {
            updateTv.setVisibility(View.GONE);
            // The divider is hidden only together with the top item, and shown again with it.
            tv_line.setVisibility(View.GONE);
        }
        if (delete) {
            deleteTv.setVisibility(View.VISIBLE);
        } else {
            deleteTv.setVisibility(View.GONE);
        }

        // setOnClickListener replaces the previous handler, so re-running initLayout never stacks
        // calls. listener is read when the item is tapped, so setListener may come after
        // construction but must come before a tap.
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUpdateClick();
                pWindow.dismiss();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick();
                needRestoreLight = true;
                pWindow.dismiss();
            }
        });
    }

    /**
     * Dismisses the popup without touching alpha.
     */
    public void cancel() {
        pWindow.dismiss();
    }

    /**
     * Anchored to the top of the decor view. The same window can be shown again after any
     * dismissal.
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
        // Reads the window's current attributes, changes only alpha and writes them back. 1.0 is
        // fully opaque; lower values let what is behind the window show through.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
