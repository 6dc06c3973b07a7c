/*
 * Shows a wheel picker in a focusable PopupWindow at the bottom of the screen. Nothing is built
 * until the first showPop; init then inflates the layout, wraps it in a WheelPicker and lets the
 * subclass fill the wheels through initColumns. Later shows reuse that window and picker, so
 * initColumns runs once and the wheels keep their last positions.
 */
package com.fenvalix.projectmanager.widget.wheel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;

/**
 * 底部弹出的滚轮选择框的基类，用法同 NewChoseDialog：构造后 showPop(view)。
 * Subclasses fill the wheels in initColumns and hand the picked texts on in onSure; confirm and
 * cancel both close the popup.
 */
public abstract class BaseWheelPopup {

    protected final Context context;
    protected final Activity activity;
    private PopupWindow popupWindow;
    private WheelPicker picker;

    public BaseWheelPopup(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    private void init() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_picker, null);
        // The true argument makes the window focusable, so it receives key and touch input.
        popupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        picker = new WheelPicker(convertView);
        initColumns(picker);
        convertView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        convertView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The subclass reads the wheels before the popup closes.
                onSure(picker);
                popupWindow.dismiss();
            }
        });
    }

    protected abstract void initColumns(WheelPicker picker);

    protected abstract void onSure(WheelPicker picker);

    //在父控件底部显示
    public void showPop(View view) {
        // The first call builds the window; later calls only show it again.
        if (popupWindow == null) {
            init();
        }
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
