/*
 * Shows a full-screen, focusable popup offering remove, delete and cancel for a batch operation.
 * Remove and delete both call the same onBatchClick and pass the button's displayed label, so the
 * listener tells the actions apart by text and the layout's strings decide what it receives. Every
 * button dismisses the popup, and setListener must be called before remove or delete is tapped.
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
import com.fenvalix.projectmanager.listener.BatchListener;

public class BatchPopWindow {
    private PopupWindow pWindow;
    private Activity activity;
    private BatchListener listener;


    public void setListener(BatchListener listener) {
        this.listener = listener;
    }

    public PopupWindow getpWindow() {
        if (pWindow != null) {
            return pWindow;
        } else return null;
    }

    public void UpdateOrDelete(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_batch, null);

        // Focusable, so with the background set next the Back key dismisses the popup.
        pWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Final so the click handlers can read each button's label at tap time.
        final Button remove = (Button) view.findViewById(R.id.btn_remove);
        final Button delete = (Button) view.findViewById(R.id.btn_delete);
        Button cancle = (Button) view.findViewById(R.id.btn_cancle);

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBatchClick(remove.getText().toString());
                pWindow.dismiss();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBatchClick(delete.getText().toString());
                pWindow.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
    }

    /**
     * Sets the activity window's alpha, from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
