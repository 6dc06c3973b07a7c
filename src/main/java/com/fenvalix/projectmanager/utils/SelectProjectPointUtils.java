/*
 * Collects a place-point text in a full-screen popup and hands it to a SelectPlacePointListener.
 * showPlacePoint and showPlacePointIn build the same layout and validation. They differ only in
 * the callback used on confirm: setPlacePoint or setPlacePointIn. setListener must be called
 * before confirm is tapped. Each show call creates a new popup and stores it in pWindow, which the
 * cancel and confirm handlers dismiss.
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
import com.fenvalix.projectmanager.listener.SelectPlacePointListener;

public class SelectProjectPointUtils {
    private Activity activity;
    private SelectPlacePointListener listener;
    /**
     * Holds the popup from the most recent show call. The handlers dismiss whatever this field
     * holds at the moment they are clicked.
     */
    private PopupWindow pWindow;

    public void setListener(SelectPlacePointListener listener) {
        this.listener = listener;
    }

    public void showPlacePoint(final Activity activity) {
        //设置popwindow显示位置
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_place_point, null);
        // Full-screen and focusable so the text field can receive keyboard input.
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        final EditText etPlacePoint = (EditText) view.findViewById(R.id.et_place_point);
        Button sure = (Button) view.findViewById(R.id.btn_sure);
        ImageView cancel = (ImageView) view.findViewById(R.id.iv_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing through the cancel icon reports nothing to the listener.
                pWindow.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String placePoint = etPlacePoint.getText().toString();
                // TextUtils.isEmpty checks only for null or zero length, so a space-only entry is
                // accepted. An empty entry shows the toast and leaves the popup open for
                // correction.
                if(TextUtils.isEmpty(placePoint)) {
                    ToastUtil.showToast(activity, "请将施工部位填写完整");
                }else {
                    // The listener is called before dismissing, and only ever with non-empty text.
                    listener.setPlacePoint(placePoint);
                    pWindow.dismiss();
                }
            }
        });
    }

    /**
     * Identical to showPlacePoint in layout, validation and dismissal, except that confirm calls
     * setPlacePointIn instead of setPlacePoint.
     */
    public void showPlacePointIn(final Activity activity) {
        //设置popwindow显示位置
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_select_place_point, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        final EditText etPlacePoint = (EditText) view.findViewById(R.id.et_place_point);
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
                String placePoint = etPlacePoint.getText().toString();
                // The same empty check applies: an empty entry shows the toast and the popup stays
                // open.
                if(TextUtils.isEmpty(placePoint)) {
                    ToastUtil.showToast(activity, "请将施工部位填写完整");
                }else {
                    listener.setPlacePointIn(placePoint);
                    pWindow.dismiss();
                }
            }
        });
    }
}
