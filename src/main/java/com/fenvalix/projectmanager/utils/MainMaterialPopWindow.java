package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.listener.MainMaterialListener;

/**
 * 是否选择 for 审定, 主材 and 单独计税.
 */
public class MainMaterialPopWindow {

    private static final String[] CHOICES = {"是", "否"};

    private PopupWindow pWindow;
    private MainMaterialListener listener;

    public void setListener(MainMaterialListener listener) {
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
                listener.onMainMaterialClick(choice);
            }
        }, null);
    }
}
