/*
 * Builds a bottom pop-up in code: a vertical white LinearLayout with one centred TextView row per
 * choice and a final 取消 row, wrapped in a focusable PopupWindow. Showing it dims the activity to
 * 0.7. Closing it by a choice, by cancel or by an outside tap runs the dismiss listener, which
 * sets the alpha back to 1. The window is returned so the caller can close it.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The choice pop-up that the type and reason windows share: one row a choice at the bottom of the
 * screen, then 取消. A tap on a choice closes it and hands the choice on; the screen behind is
 * dimmed while it shows.
 */
public class ChoicePopWindow {

    public interface OnChoiceListener {
        void onChoice(int position, String choice);
    }

    /**
     * Shows the choices; cancelListener runs on 取消 and may be null.
     */
    public static PopupWindow show(final Activity activity, final String[] choices, final OnChoiceListener listener,
                                   final View.OnClickListener cancelListener) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Focusable (the last argument), so it takes touches and the back key while it is open.
        final PopupWindow pWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < choices.length; i++) {
            // Fixed per row, so each row's click reports its own index and text.
            final int position = i;
            TextView item = row(activity, choices[i], Color.parseColor("#333333"));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first, so the screen is undimmed before the listener runs and may
                    // open something else.
                    pWindow.dismiss();
                    listener.onChoice(position, choices[position]);
                }
            });
            root.addView(item);
        }
        TextView cancel = row(activity, "取消", Color.parseColor("#1777cb"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                if (cancelListener != null) cancelListener.onClick(v);
            }
        });
        root.addView(cancel);
        pWindow.setOutsideTouchable(true);
        // With a background set and outside touches allowed, a tap outside the window closes it.
        pWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ChangeScreenBackUtil.backgroundAlpha(1f, activity);
            }
        });
        pWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        ChangeScreenBackUtil.backgroundAlpha(0.7f, activity);
        return pWindow;
    }

    private static TextView row(Activity activity, String text, int color) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER);
        // Padding is in pixels, 30 above and below each row.
        row.setPadding(0, 30, 0, 30);
        return row;
    }
}
