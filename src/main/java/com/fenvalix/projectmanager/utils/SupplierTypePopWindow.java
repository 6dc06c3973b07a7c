/*
 * Shows a full-screen, centred popup with four supplier-type buttons and a cancel button. A tap on
 * one of the four passes that button's displayed label to SupplierTypeListener and closes the
 * popup. Cancel only closes it. backgroundAlpha is a separate helper that dims or restores the
 * activity's window.
 */
package com.fenvalix.projectmanager.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.SupplierTypeListener;

public class SupplierTypePopWindow {


    private Activity activity;
    private PopupWindow pWindow;
    /**
     * Invoked from every choice handler without a null check, so it must be set before the popup
     * is used.
     */
    private SupplierTypeListener listener;

    public void setListener(SupplierTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null until UpdateOrDelete has run, and afterwards the popup from the latest call.
     */
    public PopupWindow getpWindow() {
        return pWindow == null ? null : pWindow;
    }

    /**
     * Builds and shows a new popup on each call and replaces pWindow. The popup is focusable, so
     * it takes input until dismissed.
     */
    public void UpdateOrDelete(Activity activity) {

        View view = LayoutInflater.from(activity).inflate( R.layout.dialog_select_supplier_type, null);
        pWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable( activity.getResources()
                .getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);

        // The label text itself is the value handed on, so changing a button's text in the layout
        // changes what the listener receives.
        final Button carame = (Button) view
                .findViewById(R.id.btn_partA_supplier);
        final Button picture = (Button) view
                .findViewById(R.id.btn_owner_buy);

        final Button somePartA = (Button) view
                .findViewById(R.id.btn_some_partA_supplier);

        final Button partB = (Button) view.findViewById(R.id.btn_partB_supplier);

        final Button cancle = (Button) view.findViewById(R.id.btn_cancle);


        carame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The listener is notified before dismiss, so it runs while the popup is still
                // showing.
                listener.onSupplierTypeClick(carame.getText().toString());
                pWindow.dismiss();

            }
        });


        somePartA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                listener.onSupplierTypeClick(somePartA.getText().toString());
                pWindow.dismiss();

            }
        });


        partB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                listener.onSupplierTypeClick(partB.getText().toString());
                pWindow.dismiss();

            }
        });


        picture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                listener.onSupplierTypeClick(picture.getText().toString());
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
     * Changes the alpha of the given activity's whole window, from 0.0 (transparent) to 1.0
     * (opaque), not just the popup's.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
