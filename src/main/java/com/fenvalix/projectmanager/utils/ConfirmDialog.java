/*
 * Builds two-button dialogs from one of four layouts that share the same ids for the title,
 * subtitle and left and right buttons. Each factory inflates its layout, fills in the texts,
 * attaches click handling and returns a Dialog in the MyDialog style that ignores outside touches
 * but closes with the back key. None of them calls show, so the caller must. Right-button
 * listeners come from the caller and nothing here dismisses the dialog for them, so the caller's
 * listener has to dismiss it when that is wanted.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;

public class ConfirmDialog {
    /**
     * Uses the confirm layout without setting its subtitle and gives the same listener to both
     * buttons. That listener must tell the buttons apart by view id (dialog_confirm_left or
     * dialog_confirm_right) and dismiss the dialog itself, which it can reach only if the caller
     * keeps the returned Dialog.
     */
    public static Dialog createProgressLoading(Context context,String sTitle,String sLeft,String sRight,View.OnClickListener click) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_layout, null);
        TextView title = (TextView) loadingView.findViewById(R.id.dialog_confirm_title);
        TextView left = (TextView) loadingView.findViewById(R.id.dialog_confirm_left);
        TextView right = (TextView) loadingView.findViewById(R.id.dialog_confirm_right);

        // A null label shows as empty text, so a missing label leaves a blank button rather than
        // hiding it.
        title.setText(sTitle);
        left.setText(sLeft);
        right.setText(sRight);

        left.setOnClickListener(click);
        right.setOnClickListener(click);


        Dialog loadingDialog = new Dialog(context, R.style.MyDialog);
        // Outside taps are ignored while the back key still cancels; every factory here uses these
        // same two settings.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);

        // The content is sized to wrap its views rather than fill the window.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingDialog.setContentView(loadingView, layoutParams);

        return loadingDialog;
    }

    /**
     * Uses the same layout, with a subtitle. The left button always just dismisses, and an empty
     * or null sLeft hides it, leaving only the right button.
     */
    public static Dialog createConfirmLoading(Context context, String sub, String sTitle,
                                              String sLeft, String sRight, View.OnClickListener rightClick) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_layout, null);
        TextView subTitle = (TextView) loadingView.findViewById(R.id.dialog_confirm_sub_title);
        TextView title = (TextView) loadingView.findViewById(R.id.dialog_confirm_title);
        TextView left = (TextView) loadingView.findViewById(R.id.dialog_confirm_left);
        TextView right = (TextView) loadingView.findViewById(R.id.dialog_confirm_right);
        subTitle.setText(sub);
        title.setText(sTitle);
        left.setText(sLeft);
        right.setText(sRight);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the left button.
        if (TextUtils.isEmpty(sLeft)) {
            left.setVisibility(View.GONE);
        }

        Dialog loadingDialog = new Dialog(context, R.style.MyDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is all the left button does; no caller code runs for it.
                loadingDialog.dismiss();
            }
        });
        right.setOnClickListener(rightClick);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingDialog.setContentView(loadingView, layoutParams);
        return loadingDialog;
    }

    /**
     * Like createConfirmLoading, including hiding the left button for an empty sLeft, but both
     * buttons run caller-supplied listeners, so neither button dismisses the dialog by itself.
     */
    public static Dialog createSingleConfirmLoading(Context context, String sub, String sTitle,
                                                    String sLeft, String sRight, View.OnClickListener rightClick,View.OnClickListener leftClick) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_layout, null);
        TextView subTitle = (TextView) loadingView.findViewById(R.id.dialog_confirm_sub_title);
        TextView title = (TextView) loadingView.findViewById(R.id.dialog_confirm_title);
        TextView left = (TextView) loadingView.findViewById(R.id.dialog_confirm_left);
        TextView right = (TextView) loadingView.findViewById(R.id.dialog_confirm_right);
        subTitle.setText(sub);
        title.setText(sTitle);
        left.setText(sLeft);
        right.setText(sRight);
        if (TextUtils.isEmpty(sLeft)) {
            left.setVisibility(View.GONE);
        }

        final Dialog loadingDialog = new Dialog(context, R.style.MyDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        // A null leftClick or rightClick leaves that button doing nothing when tapped.
        left.setOnClickListener(leftClick);
        right.setOnClickListener(rightClick);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingDialog.setContentView(loadingView, layoutParams);
        return loadingDialog;
    }




    /**
     * Uses the error layout. The left button dismisses and stays visible even when sLeft is empty,
     * because this variant has no hiding check.
     */
    public static Dialog createErrorLoading(Context context, String sub, String sTitle,
                                              String sLeft, String sRight, View.OnClickListener rightClick) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_error_layout, null);
        TextView subTitle = (TextView) loadingView.findViewById(R.id.dialog_confirm_sub_title);
        TextView title = (TextView) loadingView.findViewById(R.id.dialog_confirm_title);
        TextView left = (TextView) loadingView.findViewById(R.id.dialog_confirm_left);
        TextView right = (TextView) loadingView.findViewById(R.id.dialog_confirm_right);
        subTitle.setText(sub);
        title.setText(sTitle);
        left.setText(sLeft);
        right.setText(sRight);


        final Dialog loadingDialog = new Dialog(context, R.style.MyDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.dismiss();
            }
        });
        right.setOnClickListener(rightClick);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingDialog.setContentView(loadingView, layoutParams);
        return loadingDialog;
    }





    /**
     * Uses the delete-confirmation layout. The left button dismisses and the right button runs
     * rightClick.
     */
    public static Dialog createSureDeleteLoading(Context context,String sub, String sTitle,
                                            String sLeft, String sRight,View.OnClickListener rightClick) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_sure_delete, null);
        TextView subTitle = (TextView) loadingView.findViewById(R.id.dialog_confirm_sub_title);
        TextView title = (TextView) loadingView.findViewById(R.id.dialog_confirm_title);
        TextView left = (TextView) loadingView.findViewById(R.id.dialog_confirm_left);
        TextView right = (TextView) loadingView.findViewById(R.id.dialog_confirm_right);
        subTitle.setText(sub);
        title.setText(sTitle);
        left.setText(sLeft);
        right.setText(sRight);

        Dialog loadingDialog = new Dialog(context, R.style.MyDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
            }
        });
        right.setOnClickListener(rightClick);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingDialog.setContentView(loadingView, layoutParams);
        return loadingDialog;
    }

    /**
     * Uses the change layout and, like createSingleConfirmLoading, leaves both buttons to caller
     * listeners, but it does not hide an empty left button.
     */
    public static Dialog createChangeLoading(Context context, String sub, String sTitle,
                                                 String sLeft, String sRight, View.OnClickListener rightClick,View.OnClickListener leftClick) {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_change_layout, null);
        TextView subTitle = (TextView) loadingView.findViewById(R.id.dialog_confirm_sub_title);
        TextView title = (TextView) loadingView.findViewById(R.id.dialog_confirm_title);
        TextView left = (TextView) loadingView.findViewById(R.id.dialog_confirm_left);
        TextView right = (TextView) loadingView.findViewById(R.id.dialog_confirm_right);
        subTitle.setText(sub);
        title.setText(sTitle);
        left.setText(sLeft);
        right.setText(sRight);

        Dialog loadingDialog = new Dialog(context, R.style.MyDialog);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        left.setOnClickListener(leftClick);
        right.setOnClickListener(rightClick);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        loadingDialog.setContentView(loadingView, layoutParams);
        return loadingDialog;
    }






}
