/*
 * Connects the tvQingdanName field of StatisticCarFragment to the AlignTextView with id
 * tv_qingdan_name, and clears it in unbind.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class StatisticCarFragment_ViewBinding implements Unbinder {
    private StatisticCarFragment target;
    @UiThread
    public StatisticCarFragment_ViewBinding(StatisticCarFragment target, View source) {
        this.target = target;
        // Throws, with the quoted field name in the message, if the layout lacks that id or the
        // view is not an AlignTextView.
        target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        StatisticCarFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first call clears target at
        // its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvQingdanName = null;
        this.target = null;
    }
}
