/*
 * Wraps an AlertDialog holding a confirm/cancel layout. The constructor builds it hidden and show
 * displays it. Confirming closes it and calls ProSelectionListener.sure when a listener is set,
 * while cancel or a tap outside only closes it.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.ProSelectionListener;

public class ProSelectionWindow {
    private Context mContext;
    private Dialog mCheckedDialog;
    private ProSelectionListener proSelectionListener;

    public void setProSelectionListener(ProSelectionListener proSelectionListener) {
        this.proSelectionListener = proSelectionListener;
    }

    /**
     * The content view is set after show because an AlertDialog installs its own layout when first
     * shown, which would replace content set earlier. The dismiss right after leaves the dialog
     * ready but hidden until show is called.
     */
    public ProSelectionWindow(Context context) {
        mContext = context;
        View DialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_select_pro, null);
        assignDownLoadDialogView(DialogView);
        mCheckedDialog = new AlertDialog.Builder(context).create();
        mCheckedDialog.setCanceledOnTouchOutside(true);
        mCheckedDialog.show();
        mCheckedDialog.getWindow().setContentView(DialogView);
        mCheckedDialog.dismiss();
    }

    public void show() {
        mCheckedDialog.show();
    }

    private void assignDownLoadDialogView(View dialogView) {
        TextView tvSure = (TextView) dialogView
                .findViewById(R.id.layout_dialog_help_publish_photo_sure);
        TextView tvFinish = (TextView) dialogView
                .findViewById(R.id.layout_dialog_help_publish_photo_cancel);
        LinearLayout RootView = (LinearLayout) dialogView
                .findViewById(R.id.layout_dialog_help_publish_photo_total);
        tvFinish.setTextColor(ContextCompat.getColor(mContext, R.color.color_9));
        tvSure.setTextColor(ContextCompat.getColor(mContext, R.color.color_1ccd9b));
        tvFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
            }
        });
        // The dialog closes before the callback, and without a listener confirm behaves like
        // cancel.
        tvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCheckedDialog.dismiss();
                if (proSelectionListener != null) {
                    proSelectionListener.sure();
                }
            }
        });
    }
}
