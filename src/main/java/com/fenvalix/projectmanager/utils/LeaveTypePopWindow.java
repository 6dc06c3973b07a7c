/*
 * Offers a fixed list of leave types in a choice popup and passes the chosen text to a listener.
 * setListener has to be called before a choice is tapped, because the tap calls the listener
 * without a null check. getpWindow returns the popup from the last UpdateOrDelete call, and null
 * before the first.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.listener.SupplierTypeListener;

/**
 * 请假类型选择
 */
public class LeaveTypePopWindow {

    private static final String[] CHOICES = {"年假", "事假", "病假", "婚假", "丧假", "产假", "陪护假", "流产假", "产检假", "串休", "其他"};

    private PopupWindow pWindow;
    private SupplierTypeListener listener;

    public void setListener(SupplierTypeListener listener) {
        this.listener = listener;
    }

    public PopupWindow getpWindow() {
        return pWindow;
    }

    /**
     * Shows the choices; the one tapped goes to the listener by its text.
     */
    public void UpdateOrDelete(Activity activity) {
        pWindow = ChoicePopWindow.show(activity, CHOICES, new ChoicePopWindow.OnChoiceListener() {
            @Override
            public void onChoice(int position, String choice) {
                // The listener receives the choice's text, not its position, so callers match on
                // the strings in CHOICES.
                listener.onSupplierTypeClick(choice);
            }
        }, null);
    }
}
