/*
 * Assigns RecordCarFragment's two AlignTextView fields from the layout by id when constructed;
 * unbind sets them to null and forgets the fragment, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class RecordCarFragment_ViewBinding implements Unbinder {
    private RecordCarFragment target;

    @UiThread
    public RecordCarFragment_ViewBinding(RecordCarFragment target, View source) {
        this.target = target;

        target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", AlignTextView.class);
        target.tvStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_start_zhuanghao, "field 'tvStartZhuanghao'", AlignTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordCarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQingdanName = null;
        target.tvStartZhuanghao = null;
    }
}
