/*
 * Shows a full-screen popup with seven choice buttons and a cancel button; tapping a choice passes
 * that button's label to SupplierTypeListener and closes the popup. UpdateOrDelete builds and
 * shows a new popup on every call and stores it in pWindow, which getpWindow returns, so it is
 * null until the first call. setListener must be called before a choice is tapped, since the
 * handlers call the listener without a check. backgroundAlpha works on its own and dims or
 * restores the given activity's window.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.SupplierTypeListener;

public class ProjectAreaPopWindow {
    private PopupWindow pWindow;

    private Activity activity;
    private SupplierTypeListener listener;

    public void setListener(SupplierTypeListener listener) {
        this.listener = listener;
    }

    public ProjectAreaPopWindow() {
    }

    /**
     * Returns null before UpdateOrDelete has run, and afterwards the most recently created popup.
     */
    public PopupWindow getpWindow() {
        return pWindow != null ? pWindow : null;
    }

    /**
     * The popup is shown before the buttons are wired. Handlers read the label text at tap time,
     * so the value sent is whatever the layout shows on that button.
     */
    public void UpdateOrDelete(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_project_area, null);
        pWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        final Button btn1 = (Button) view.findViewById(R.id.btn1);
        final Button btn2 = (Button) view.findViewById(R.id.btn2);
        final Button btn3 = (Button) view.findViewById(R.id.btn3);
        final Button btn4 = (Button) view.findViewById(R.id.btn4);
        final Button btn5 = (Button) view.findViewById(R.id.btn5);
        final Button btn6 = (Button) view.findViewById(R.id.btn6);
        final Button btn7 = (Button) view.findViewById(R.id.btn7);
        Button cancle = (Button) view.findViewById(R.id.btn_cancle);

        // Each choice sends its own text and then dismisses, so the listener runs while the popup
        // is still open.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSupplierTypeClick(btn1.getText().toString());
                pWindow.dismiss();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSupplierTypeClick(btn2.getText().toString());

                pWindow.dismiss();
            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSupplierTypeClick(btn3.getText().toString());

                pWindow.dismiss();
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSupplierTypeClick(btn4.getText().toString());

                pWindow.dismiss();
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSupplierTypeClick(btn5.getText().toString());

                pWindow.dismiss();
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSupplierTypeClick(btn6.getText().toString());

                pWindow.dismiss();
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSupplierTypeClick(btn7.getText().toString());

                pWindow.dismiss();
            }
        });
        // Cancel closes the popup without notifying the listener.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: for example, 0.5f shows it half transparent and
     * 1.0f restores it to fully opaque.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
