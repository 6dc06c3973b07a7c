/*
 * Shows a full-width popup at the top of the activity with update and add choices, and dims the
 * activity to 0.7 alpha while it is open. The chosen action goes to the listener given by
 * setListener, which must be set before a choice is tapped, since the click handlers call it
 * directly. Each call to UpdateOrDelete inflates and shows a new popup and replaces the one
 * getpWindow returns.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.AddOrUpdateListener;

public class AddOrUpdatePopupWindow {
    private PopupWindow pWindow;
    private Activity activity;
    private AddOrUpdateListener listener;
    private boolean needRestoreLight;

    public void setListener(AddOrUpdateListener listener) {
        this.listener = listener;
    }

    public PopupWindow getpWindow() {
        if (pWindow != null) {
            return pWindow;
        } else return null;
    }

    public void UpdateOrDelete(final Activity activity) {
        // Reset on every show, so an add click on an earlier popup cannot stop this popup's
        // dismiss from restoring the light.
        needRestoreLight = false;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_or_update, null);
        pWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        //点击外部可消失
        pWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for the outside-touch setting above to dismiss
        // it, and an empty BitmapDrawable supplies one that draws nothing.
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        backgroundAlpha(0.7f, activity);
        TextView updateTv = (TextView) view.findViewById(R.id.tv_update);
        TextView addTv = (TextView) view.findViewById(R.id.tv_add);
        updateTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onUpdateClick();
                pWindow.dismiss();

            }
        });
        addTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                listener.onAddClick();
                // Set before dismiss() so the dismiss listener, which runs during that call, sees
                // it and leaves the activity at 0.7 alpha.
                needRestoreLight = true;
                pWindow.dismiss();
            }
        });
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!needRestoreLight) {
                    backgroundAlpha(1f, activity);
                }
            }
        });
    }

    /**
     * Sets window-level alpha: 0.7 shows the activity at 70% opacity behind the popup, and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
