/*
 * Shows a full-screen focusable popup for connecting a printer. When its button is pressed, it
 * notifies an optional listener and closes the popup. Each Connect call inflates and shows a new
 * popup and replaces pWindow with it.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.ConnectPrinterListener;

public class ConnectPrinter {
    private PopupWindow pWindow;
    private Activity activity;
    private ConnectPrinterListener listener;
    public void setListener(ConnectPrinterListener listener){
        // The listener is checked only when the button is pressed, so it may be set before or
        // after Connect.
        this.listener = listener;
    }
    public void Connect(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_connect_printer, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        // The decor view only supplies the window to attach to; with MATCH_PARENT sizes, CENTER
        // places the popup over the whole window.
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Button sure=(Button)view.findViewById(R.id.btn_success);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClickPrinter();
                }
                    // Dismissal runs whether or not a listener is set, after any listener returns.
                    pWindow.dismiss();

            }
        });
    }
}
