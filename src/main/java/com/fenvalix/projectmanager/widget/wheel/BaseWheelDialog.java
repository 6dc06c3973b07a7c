package com.fenvalix.projectmanager.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenvalix.projectmanager.R;

/**
 * 底部弹出的滚轮选择对话框的基类。
 * Subclasses fill the wheels in initColumns and hand the picked texts to their listener in onSure.
 * Cancel closes the dialog; whether confirm closes it is up to the subclass.
 */
public abstract class BaseWheelDialog extends Dialog implements View.OnClickListener {

    protected WheelPicker picker;

    public BaseWheelDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wheel_picker);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        picker = new WheelPicker(getWindow().getDecorView());
        initColumns(picker);
    }

    protected abstract void initColumns(WheelPicker picker);

    protected abstract void onSure(WheelPicker picker);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            onSure(picker);
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }
}
