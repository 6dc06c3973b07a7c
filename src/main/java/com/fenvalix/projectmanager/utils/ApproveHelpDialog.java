/*
 * Wraps a full-screen, focusable help popup that is built once, when the object is constructed.
 * showPop can then display it repeatedly, centered on the activity's decor view with a dialog
 * background. The cancel text and disPop both dismiss it, and disPop also sets the activity window
 * back to full alpha. isShowing reports the popup's current state so callers can decide whether to
 * show or close it.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;

public class ApproveHelpDialog {
    private PopupWindow popupWindow;
    private TextView tv_cancel;
    private View convertView;
    private Context context;
    private final Activity activity1;

    public interface sureClick {
        void click(String str);
    }

    private sureClick sureClick;

    public ApproveHelpDialog(Context context, Activity activity) {
        this.context = context;
        this.activity1 = activity;
        init();
    }

    private void init() {
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_approcve_help_dialog, null);
        // Focusable true lets the popup take key events, so the Back key dismisses it once a
        // background is set.
        popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        tv_cancel = (TextView) convertView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });


    }

    public void showPop(View parentView) {
        // The background is set on each show, before showAtLocation, so it is in place when the
        // window appears.
        popupWindow.setBackgroundDrawable(activity1.getResources().getDrawable(R.drawable.sign_dialog_background));
        popupWindow.showAtLocation(activity1.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the activity window's alpha; 1f means fully opaque.
     */
    private void changeAlpha(float alpha) {
        WindowManager.LayoutParams attributes = activity1.getWindow().getAttributes();
        attributes.alpha = alpha;
        activity1.getWindow().setAttributes(attributes);
    }

    public void disPop() {
        popupWindow.dismiss();
        changeAlpha(1f);
    }

    public boolean isShowing() {

        return popupWindow.isShowing();
    }
}
