/*
 * Shows a full-screen, focusable popup with camera, picture and cancel buttons, plus optional
 * video and local-file buttons, and forwards taps to a ChangeHeadPortraitListener. The two flags
 * must be set through setVideoButton and setLocalButton before UpdateOrDelete, since they are read
 * only while the popup is built. Every button dismisses the popup, after notifying the listener
 * where one is called, and the listener must be set before any such tap.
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
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;

public class ChangeHeadPortraitPopupWindow {
    private PopupWindow pWindow;
    private Activity activity;
    private ChangeHeadPortraitListener listener;
    private boolean needRestoreLight;
    /**
     * With false, the button's visibility is left as the layout sets it and no click handler is
     * attached.
     */
    private boolean showLocalFile = false;
    private boolean showVideo = false;

    public void setListener(ChangeHeadPortraitListener listener) {
        this.listener = listener;
    }

    public PopupWindow getpWindow() {
        if (pWindow != null) {
            return pWindow;
        } else return null;
    }

    /**
     * Takes effect on the next UpdateOrDelete; a popup already showing is not changed.
     */
    public void setLocalButton(boolean isShow) {
        showLocalFile = isShow;
    }

    public void setVideoButton(boolean isShow) {
        showVideo = isShow;
    }

    public void UpdateOrDelete(final Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_change_touxiang, null);

        // Focusable, so with the background set next the Back key dismisses the popup.
        pWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        Button carame = (Button) view.findViewById(R.id.btn_carame);
        Button video = (Button) view.findViewById(R.id.btn_video);
        Button picture = (Button) view.findViewById(R.id.btn_picture);
        Button cancle = (Button) view.findViewById(R.id.btn_cancle);
        Button local = (Button) view.findViewById(R.id.btn_local);
        // Only when enabled is the video button made visible and given a click handler.
        if (showVideo) {
            video.setVisibility(View.VISIBLE);
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLocalFileClick();
                    pWindow.dismiss();
                }
            });
        }
        if (showLocalFile) {
            local.setVisibility(View.VISIBLE);
            local.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLocalFileClick();
                    pWindow.dismiss();
                }
            });
        }
        carame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCreameClick();
                pWindow.dismiss();
            }
        });

        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onPictureClick();
                needRestoreLight = true;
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
     * Sets the activity window's alpha, from 0 transparent to 1 opaque; callers apply and restore
     * any dimming themselves.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
