/*
 * Shows a one-choice popup and passes its "删除" tap and its cancel click to the listener. Both
 * callbacks read the listener only when they fire, so setListener must come before either tap.
 */
package com.fenvalix.projectmanager.utils;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;

/**
 * 确认删除: 删除 or 取消, handed on to the listener.
 */
public class DeleteOrCanclePopupWindow {

    private PopupWindow pWindow;
    private DeleteOrCancleListener listener;

    public void setListener(DeleteOrCancleListener listener) {
        this.listener = listener;
    }

    public PopupWindow getpWindow() {
        return pWindow;
    }

    /**
     * Each call shows a new popup and replaces pWindow, so getpWindow returns the latest one, or
     * null before the first call.
     */
    public void DeleteOrCancle(Activity activity) {
        pWindow = ChoicePopWindow.show(activity, new String[]{"删除"}, new ChoicePopWindow.OnChoiceListener() {
            @Override
            public void onChoice(int position, String choice) {
                listener.onDeleteItemClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancleClick();
            }
        });
    }
}
