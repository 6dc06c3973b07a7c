/*
 * Shows a full-screen popup with five type buttons and a cancel button, and passes the label of
 * the tapped button to a TypeListener. Call setListener before a button can be tapped.
 * UpdateOrDelete then inflates the layout, shows the popup centred over the activity's decor view,
 * stores it in pWindow and wires each button. A type tap reports the label and then dismisses the
 * popup. Cancel only dismisses.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.TypeListener;

public class SelectAdvanceDetailTypePopWindow {

    /**
     * Replaced by each UpdateOrDelete call and read by the click handlers to dismiss. It stays
     * null until the first call.
     */
    private PopupWindow pWindow;
    /**
     * Must be set through setListener before a type button is tapped, because every type handler
     * calls it directly.
     */
    private TypeListener listener;

    public void setListener(TypeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the popup from the latest UpdateOrDelete call, or null if none has run yet.
     */
    public PopupWindow getpWindow() {
        return pWindow != null ? pWindow : null;
    }

    public void UpdateOrDelete(final Activity activity) {
        // 设置popwindow显示位置
        View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_select_advance_detail_type, null);
        // Full-screen and focusable, so the popup takes touch and key input while it is shown.
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(
                activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Each of the five type buttons reports its visible label from the layout, so editing a
        // label changes the value the listener receives.
        Button btn_jy = (Button) view.findViewById(R.id.btn_jy);
        Button btn_wx = (Button) view.findViewById(R.id.btn_wx);
        Button btn_cl = (Button) view.findViewById(R.id.btn_cl);
        Button btn_rg = (Button) view.findViewById(R.id.btn_rg);
        Button btn_qt = (Button) view.findViewById(R.id.btn_qt);
        Button cancle = (Button) view.findViewById(R.id.btn_cancle);
        btn_jy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               listener.onTypeClick(btn_jy.getText().toString());
                pWindow.dismiss();
            }
        });
        btn_wx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onTypeClick(btn_wx.getText().toString());
                pWindow.dismiss();
            }
        });
        btn_cl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onTypeClick(btn_cl.getText().toString());
                pWindow.dismiss();
            }
        });
        btn_rg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onTypeClick(btn_rg.getText().toString());
                pWindow.dismiss();
            }
        });
        btn_qt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onTypeClick(btn_qt.getText().toString());
                pWindow.dismiss();
            }
        });
        // Cancel dismisses without calling the listener, so the caller gets no selection.
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
    }

    /**
     * Writes the alpha into the whole activity window's attributes. For example, 0.5f halves
     * opacity and 1f restores it.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
