/*
 * Reads two text fields, gongli and meter, in a full-screen popup and passes them on as one
 * string. Each of the four show methods inflates its own layout, stores the popup in pWindow and
 * wires a cancel icon and a confirm button. Confirm requires both fields to be filled, formats
 * them as K<gongli>+<meter> and calls the listener. showStartZhuanghao, showRoadZhuanghao and
 * showQianZhuanghao all report through setStartString, while showEndZhuanghao uses setEndString.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.SelectZhuanghaoListener;

public class SelectZhuangHaoUtils {
    private Activity activity;
    /**
     * Replaced by every show call. The cancel and confirm handlers dismiss whatever popup this
     * field holds when they are clicked.
     */
    private PopupWindow pWindow;
    /**
     * Must be set before confirm is tapped. Its setStartString or setEndString receives the
     * formatted value.
     */
    private SelectZhuanghaoListener listener;

    public void setListener(SelectZhuanghaoListener listener) {
        this.listener = listener;
    }

    public void showStartZhuanghao(final Activity activity) {
        //设置popwindow显示位置
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_start_zhuanghao, null);
        // Full-screen and focusable so the two text fields can receive keyboard input.
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        final EditText gongliEt = (EditText) view.findViewById(R.id.et_gongli);
        final EditText meterEt = (EditText) view.findViewById(R.id.et_meter);
        Button sure = (Button) view.findViewById(R.id.btn_sure);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel closes the popup without any listener call, so no value is reported.
                pWindow.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both fields are read when confirm is tapped, so their current contents are what
                // gets formatted.
                String gongli = gongliEt.getText().toString();
                String meter = meterEt.getText().toString();
                // The non-short-circuit | evaluates both checks and gives the same result as ||,
                // since isEmpty has no side effects. If either field is empty, the toast shows and
                // the popup stays open.
                if(TextUtils.isEmpty(gongli) | TextUtils.isEmpty(meter)) {
                    ToastUtil.showToast(activity, "请将桩号填写完整");
                }else {
                    // Builds the value by plain concatenation: gongli "12" and meter "345" give
                    // "K12+345". There is no padding or numeric check, so meter "5" gives "K12+5".
                    listener.setStartString("K"+gongli+"+"+meter);
                    pWindow.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as showStartZhuanghao with its own layout, but the value is reported through
     * setEndString.
     */
    public void showEndZhuanghao(final Activity activity) {
        //设置popwindow显示位置
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_end_zhuanghao, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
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
                // If either field is empty, the toast shows and the popup stays open.
                if(TextUtils.isEmpty(gongli) | TextUtils.isEmpty(meter)) {
                    ToastUtil.showToast(activity, "请将桩号填写完整");
                }else {
                    // The only place in this class where setEndString is called.
                    listener.setEndString("K"+gongli+"+"+meter);
                    pWindow.dismiss();
                }
            }
        });
    }

    /**
     * Same flow with the road layout. The result also goes to setStartString, so the listener
     * cannot tell it apart from a start value.
     */
    public void showRoadZhuanghao(final Activity activity) {
        //设置popwindow显示位置
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_road_zhuanghao, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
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
                // Both fields must be filled before anything is reported.
                if(TextUtils.isEmpty(gongli) | TextUtils.isEmpty(meter)) {
                    ToastUtil.showToast(activity, "请将桩号填写完整");
                }else {
                    listener.setStartString("K"+gongli+"+"+meter);
                    pWindow.dismiss();
                }
            }
        });
    }

    /**
     * Same flow with the qian layout, again reporting through setStartString.
     */
    public void showQianZhuanghao(final Activity activity) {
        //设置popwindow显示位置
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_qian_zhuanghao, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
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
                if(TextUtils.isEmpty(gongli) | TextUtils.isEmpty(meter)) {
                    ToastUtil.showToast(activity, "请将桩号填写完整");
                }else {
                    // Same K<gongli>+<meter> format: gongli "3" and meter "20" give "K3+20".
                    listener.setStartString("K"+gongli+"+"+meter);
                    pWindow.dismiss();
                }
            }
        });
    }
}
