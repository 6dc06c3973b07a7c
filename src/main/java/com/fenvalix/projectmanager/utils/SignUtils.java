/*
 * Shows a full-screen confirmation popup for clocking in or out. It fills fixed Chinese labels
 * plus a caller-supplied time string. Confirming calls listener.onItemClick and then dismisses;
 * cancelling only dismisses and does not notify. Each call replaces pWindow, so setDismiss closes
 * the most recently shown popup.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.SignListener;

public class SignUtils {
    private Activity activity;
    private PopupWindow pWindow;
    private SignListener listener;

    public void setListener(SignListener listener) {
        this.listener = listener;
    }
    /**
     * Requires an earlier SignWorkOffice or SignOffWorkOffice call, because pWindow stays null
     * until one has run.
     */
    public void setDismiss(){
        pWindow.dismiss();
    }
    /**
     * The time string is shown as given in tv_number, with no parsing or formatting.
     */
    public void SignWorkOffice(Activity activity, String time) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The title id comes from the io.rong.imkit R class, so dialog_sign must contain a view
        // with that id for title.setText to find it.
        TextView title = (TextView) view.findViewById(io.rong.imkit.R.id.tv_title);
        TextView number = (TextView) view.findViewById(R.id.tv_number);
        TextView signState = (TextView) view.findViewById(R.id.tv_sign_state);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        Button cancle = (Button) view.findViewById(R.id.btn_cancle);
        Button sure = (Button) view.findViewById(R.id.btn_sure);

        // Fixed clock-in labels for the title, state line and greeting.
        title.setText("上班打卡");
        signState.setText("-上班咯-");
        content.setText("新的一天开始了，今天也要棒棒哒");
        number.setText(time);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
                pWindow.dismiss();
            }
        });
        // Cancel closes the popup without calling the listener, so the caller learns nothing of
        // the cancellation.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
            }
        });
    }

    /**
     * Same flow as SignWorkOffice; only the three fixed labels change, to the clock-out wording.
     */
    public void SignOffWorkOffice(Activity activity, String time) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_sign, null);
        pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.sign_dialog_background));
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView title = (TextView) view.findViewById(io.rong.imkit.R.id.tv_title);
        TextView number = (TextView) view.findViewById(R.id.tv_number);
        TextView signState = (TextView) view.findViewById(R.id.tv_sign_state);
        TextView content = (TextView) view.findViewById(R.id.tv_content);
        Button cancle = (Button) view.findViewById(R.id.btn_cancle);
        Button sure = (Button) view.findViewById(R.id.btn_sure);

        title.setText("下班打卡");
        signState.setText("-下班咯-");
        content.setText("辛苦一天啦，回家要好好休息哦");
        number.setText(time);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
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
}
