/*
 * Shows up to five labelled options in a full-width popup at the top of the activity. A tap on
 * option n calls the matching UpdateOrDeleteFiveListener method and then closes the popup. The
 * constructor stores the labels, builds the popup and runs initLayout, which sets the texts, hides
 * options whose flag is false and attaches the handlers. setListener must be called before any
 * option is tapped, because the handlers call the listener without a null check.
 */
package com.fenvalix.projectmanager.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteFiveListener;

public class UpdateOrDeleteFivePopupWindow {

    private PopupWindow pWindow;
    private Activity activity;
    private final View view;
    /**
     * Looked up only when an option is tapped, so it can be set after construction as long as that
     * is before use.
     */
    private UpdateOrDeleteFiveListener listener;

    /**
     * The five labels, copied into the text views by initLayout, in order from option one to
     * option five.
     */
    private String oneName;
    private String twoName;
    private String threeName;
    private String fourName;
    private String fiveName;
    /**
     * Set to true by the option two to five handlers before they dismiss, and checked by the
     * dismiss listener; nothing resets it.
     */
    private boolean needRestoreLight;

    public void setListener(UpdateOrDeleteFiveListener listener) {
        this.listener = listener;
    }

    /**
     * Each boolean controls whether the option at the same position is shown, and each name
     * becomes that option's text. Example: (true, true, false, false, false, "A", "B", …) shows
     * only the rows "A" and "B".
     */
    public UpdateOrDeleteFivePopupWindow(Activity activity, boolean one, boolean two, boolean three, boolean four, boolean five, String oneName, String twoName, String threeName, String fourName, String fiveName) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_new_update_or_delete_five, null);
        // Full width and content height; outside touches are enabled and an empty background is
        // set, so a tap outside closes the popup.
        pWindow = new PopupWindow(this.view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        pWindow.setOutsideTouchable(true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        // The names are stored before initLayout runs, because initLayout reads these fields
        // rather than the constructor arguments.
        this.oneName = oneName;
        this.twoName = twoName;
        this.threeName = threeName;
        this.fourName = fourName;
        this.fiveName = fiveName;
        initLayout(one, two,three,four,five);
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (needRestoreLight) {
                }
            }
        });
    }

    public PopupWindow getpWindow() {
        return pWindow == null ? null : pWindow;
    }

    private void initLayout(boolean one, boolean two,boolean three, boolean four, boolean five) {
        TextView tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
        TextView tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
        TextView tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
        TextView tv_text4 = (TextView) view.findViewById(R.id.tv_text4);
        TextView tv_text5 = (TextView) view.findViewById(R.id.tv_text5);
        // There are four separators for five texts: separator n is toggled together with text n,
        // and text five has none.
        TextView tv_line1 = (TextView) view.findViewById(R.id.tv_line1);
        TextView tv_line2 = (TextView) view.findViewById(R.id.tv_line2);
        TextView tv_line3 = (TextView) view.findViewById(R.id.tv_line3);
        TextView tv_line4 = (TextView) view.findViewById(R.id.tv_line4);
        tv_text1.setText(oneName);
        tv_text2.setText(twoName);
        tv_text3.setText(threeName);
        tv_text4.setText(fourName);
        tv_text5.setText(fiveName);

        // Hidden rows are set to GONE rather than INVISIBLE, so they give up their space instead
        // of leaving a gap.
        if (one) {
            tv_text1.setVisibility(View.VISIBLE);
            tv_line1.setVisibility(View.VISIBLE);
        } else {
            tv_text1.setVisibility(View.GONE);
            tv_line1.setVisibility(View.GONE);
        }
        if (two) {
            tv_text2.setVisibility(View.VISIBLE);
            tv_line2.setVisibility(View.VISIBLE);
        } else {
            tv_text2.setVisibility(View.GONE);
            tv_line2.setVisibility(View.GONE);
        }
        if (three) {
            tv_text3.setVisibility(View.VISIBLE);
            tv_line3.setVisibility(View.VISIBLE);
        } else {
            tv_text3.setVisibility(View.GONE);
            tv_line3.setVisibility(View.GONE);
        }
        if (four) {
            tv_text4.setVisibility(View.VISIBLE);
            tv_line4.setVisibility(View.VISIBLE);
        } else {
            tv_text4.setVisibility(View.GONE);
            tv_line4.setVisibility(View.GONE);
        }
        if (five) {
            tv_text5.setVisibility(View.VISIBLE);
        } else {
            tv_text5.setVisibility(View.GONE);
        }
        // Option one calls onOneClick and dismisses without setting needRestoreLight.
        tv_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOneClick();
                pWindow.dismiss();
            }
        });
        tv_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, then the flag is set, then dismiss runs, so the dismiss
                // listener sees needRestoreLight as true.
                listener.onTwoClick();
                needRestoreLight = true;
                pWindow.dismiss();
            }
        });
        tv_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onThreeClick();
                needRestoreLight = true;
                pWindow.dismiss();
            }
        });
        tv_text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFourClick();
                needRestoreLight = true;
                pWindow.dismiss();
            }
        });
        tv_text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFiveClick();
                needRestoreLight = true;
                pWindow.dismiss();
            }
        });
    }

    /**
     * 弹窗消失
     */
    public void cancel() {
        // Closes the popup without calling any listener method, and needRestoreLight keeps
        // whatever value it had.
        pWindow.dismiss();
    }

    /**
     * Shows the popup at the top edge of the constructor's activity; which options are visible was
     * fixed at construction.
     */
    public void show() {
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }

    /**
     * Changes the alpha of the given activity's whole window, from 0.0 to 1.0, not just the popup.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
