/*
 * Shows full-screen popup dialogs in which the user types two number parts and returns the joined
 * string "K"+first+"+"+second through a StackListener. Each of the four show methods inflates a
 * layout, opens a focusable PopupWindow centred over the activity's decor view, and wires a cancel
 * icon and a confirm button. They differ only in the layout (start or end dialog) and in which
 * listener method receives the result. The handlers read the shared pWindow field, so they act on
 * the popup opened by the most recent show call.
 */
package com.fenvalix.projectmanager.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.StackListener;

public class StackUtils {

    private Activity activity;
    /**
     * Overwritten by every show call; the cancel and confirm handlers dismiss whatever popup this
     * field holds when they run.
     */
    private PopupWindow pWindow;
    /**
     * Called by confirm without a null check, so setListener must run before the user can confirm.
     */
    private StackListener listener;

    public void setListener(StackListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the start dialog, and on confirm sends the composed string to setStartString. An
     * incomplete entry keeps the popup open.
     */
    public void showStartZhuanghao(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_start_zhuanghao, null);
        // MATCH_PARENT in both directions, with focusable set to true, makes the popup cover the
        // window and take input.
        pWindow = new PopupWindow(view,  ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        // Centred on the decor view with zero offsets, so the position does not depend on any
        // particular child view.
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        final EditText gongliEt = (EditText) view.findViewById(R.id.et_gongli);
        final EditText meterEt = (EditText) view.findViewById(R.id.et_meter);
        Button sure = (Button) view.findViewById(R.id.btn_sure);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gongli = gongliEt.getText().toString();
                String meter = meterEt.getText().toString();
                // The non-short-circuit | still evaluates both checks. If either field is empty,
                // the toast asks for a complete entry and nothing is sent.
                if (TextUtils.isEmpty(gongli)|TextUtils.isEmpty(meter)){
                    ToastUtil.showToast(activity,"请将桩号填写完整");
                }else {
                    // Example: typing 12 and 300 gives "K12+300", the form that StackComparation
                    // parses.
                    listener.setStartString("K"+gongli+"+"+meter);
                    pWindow.dismiss();
                }
            }
        });



    }
    /**
     * Same start-dialog flow as showStartZhuanghao, but the result goes to setStartTString.
     */
    public void showStartTZhuanghao(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_start_zhuanghao, null);
        pWindow = new PopupWindow(view,  ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        final EditText gongliEt = (EditText) view.findViewById(R.id.et_gongli);
        final EditText meterEt = (EditText) view.findViewById(R.id.et_meter);
        Button sure = (Button) view.findViewById(R.id.btn_sure);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gongli = gongliEt.getText().toString();
                String meter = meterEt.getText().toString();
                if (TextUtils.isEmpty(gongli)|TextUtils.isEmpty(meter)){
                    ToastUtil.showToast(activity,"请将桩号填写完整");
                }else {
                    listener.setStartTString("K"+gongli+"+"+meter);
                    pWindow.dismiss();
                }
            }
        });



    }
    /**
     * Uses the end-dialog layout and reports the joined string through setEndString.
     */
    public void showEndZhuanghao(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_end_zhuanghao, null);
        pWindow = new PopupWindow(view,  ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        final EditText gongliEt = (EditText) view.findViewById(R.id.et_gongli);
        final EditText meterEt = (EditText) view.findViewById(R.id.et_meter);
        Button sure = (Button) view.findViewById(R.id.btn_sure);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gongli = gongliEt.getText().toString();
                String meter = meterEt.getText().toString();
                if (TextUtils.isEmpty(gongli)|TextUtils.isEmpty(meter)){
                    ToastUtil.showToast(activity,"请将桩号填写完整");
                }else {
                    listener.setEndString("K"+gongli+"+"+meter);
                    pWindow.dismiss();
                }
            }
        });



    }
    /**
     * End-dialog layout, with the result going to setEndTString; otherwise it matches the other
     * three show methods.
     */
    public void showEndTZhuanghao(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_end_zhuanghao, null);
        pWindow = new PopupWindow(view,  ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        final EditText gongliEt = (EditText) view.findViewById(R.id.et_gongli);
        final EditText meterEt = (EditText) view.findViewById(R.id.et_meter);
        Button sure = (Button) view.findViewById(R.id.btn_sure);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gongli = gongliEt.getText().toString();
                String meter = meterEt.getText().toString();
                if (TextUtils.isEmpty(gongli)|TextUtils.isEmpty(meter)){
                    ToastUtil.showToast(activity,"请将桩号填写完整");
                }else {
                    listener.setEndTString("K"+gongli+"+"+meter);
                    pWindow.dismiss();
                }
            }
        });



    }

}
