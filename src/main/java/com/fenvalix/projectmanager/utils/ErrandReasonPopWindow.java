package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.listener.SupplierTypeListener;

/**
 * 出差事由选择; "其他" asks the caller for the reason text.
 */
public class ErrandReasonPopWindow {

    private static final String[] CHOICES = {"客户拜访", "项目考察", "培训学习", "会议", "其他"};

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
                listener.onSupplierTypeClick(choice);
            }
        }, null);
    }
}
