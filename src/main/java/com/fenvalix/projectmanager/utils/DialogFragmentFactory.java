package com.fenvalix.projectmanager.utils;

import android.support.v4.app.FragmentActivity;

import com.fenvalix.projectmanager.fragment.HYDialogFragment;

/**
 * The loading dialog of one activity: show() opens it once, however often it is called, and
 * cancel() closes it.
 */
public class DialogFragmentFactory {

    private final FragmentActivity activity;

    private HYDialogFragment dialogFragment;

    public DialogFragmentFactory(FragmentActivity activity) {
        this.activity = activity;
    }

    public void show() {
        if (dialogFragment != null || activity.isFinishing()) return;
        dialogFragment = HYDialogFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction()
                .add(dialogFragment, "HYDialogFragment")
                .commitAllowingStateLoss();
    }

    public void cancel() {
        if (dialogFragment == null) return;
        dialogFragment.dismissAllowingStateLoss();
        dialogFragment = null;
    }
}
