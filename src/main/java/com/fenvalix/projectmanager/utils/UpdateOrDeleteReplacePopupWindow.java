/*
 * Builds a two-item popup once from dialog_update_or_delete and shows it on demand, dimming the
 * activity while it is open. show() clears needRestoreLight, shows the window and sets alpha to
 * 0.7. The dismiss listener sets alpha back to 1.0 unless delete was tapped, and cancel() always
 * sets it back. setUpdate and setDelete re-run initLayout to toggle the items on the live view.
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
public class UpdateOrDeleteReplacePopupWindow {
    private PopupWindow pWindow;
    private UpdateOrDeleteListener listener;
    private final View view;
    private Activity activity;
    private boolean update = false;//默认不显示
    private boolean delete = false;//默认不显示
    private boolean needRestoreLight;//为true时关闭弹框不恢复亮度

    /**
     * activity is final because the dismiss listener captures it to restore alpha.
     */
    public UpdateOrDeleteReplacePopupWindow(final Activity activity,boolean update, boolean delete) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_or_delete, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pWindow.setOutsideTouchable(true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        // initLayout takes the arguments directly. The update and delete fields keep them for the
        // setters.
        this.update = update;
        this.delete = delete;
        initLayout(update,delete);
        // Runs on every dismissal: an outside tap, an update tap, a delete tap or cancel().
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!needRestoreLight){
                    backgroundAlpha(1.0f,activity);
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

    /**
     * The field is stored first so that getUpdate reports the new value, while delete keeps its
     * current value.
     */
    public void setUpdate(boolean update) {
        this.update = update;
        initLayout(update,delete);
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
        initLayout(update,delete);
    }

    public boolean getUpdate(){
        return update;
    }

    public boolean getDelete(){
        return delete;
    }

    /**
     * Uses only its arguments and never writes the fields; the constructor and the setters keep
     * the fields in step.
     */
    private void initLayout(boolean update,boolean delete){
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
                // The listener is read when the item is tapped, so setListener must run before the
                // user can tap.
                listener.onUpdateClick();
                pWindow.dismiss();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick();
                // Set before dismiss() so the dismiss listener keeps the 0.7 dim. show() clears
                // it again. cancel() restores alpha regardless.
                needRestoreLight = true;
                pWindow.dismiss();
            }
        });
    }

    public void cancel(){
        pWindow.dismiss();
        // After a delete tap the dismiss listener skips the restore, so in that case this explicit
        // call is what brings alpha back to 1.0.
        backgroundAlpha(1.0f,activity);
    }

    public void show(){
        needRestoreLight = false;
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        // Dims only after the popup is placed. show() can follow any dismissal because the window
        // is reused.
        backgroundAlpha(0.7f, activity);
    }

    /**
     * 设置activity背景透明度
     *
     * @param bgAlpha 透明度设置值
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        // Changes only the alpha of the activity's window attributes: 0.7 while the popup is shown
        // and 1.0 once it is closed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
