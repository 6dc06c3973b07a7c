/*
 * Fills the seven annotated view fields of RecordCarDetailFragment from the inflated layout and
 * clears them again. The constructor looks up each id in source and casts it to the field's type;
 * the quoted field name is used only in the error raised when a view is missing or of the wrong
 * type. unbind sets the same seven fields to null and drops its reference to the fragment, so a
 * second call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class RecordCarDetailFragment_ViewBinding implements Unbinder {
    private RecordCarDetailFragment target;

    @UiThread
    public RecordCarDetailFragment_ViewBinding(RecordCarDetailFragment target, View source) {
        this.target = target;

        target.tvQingdanStack = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_stack, "field 'tvQingdanStack'", AlignTextView.class);
        target.tvSignMan = Utils.findRequiredViewAsType(source, R.id.tv_sign_man, "field 'tvSignMan'", AlignTextView.class);
        target.llEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_end_zhuanghao, "field 'llEndZhuanghao'", LinearLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvLineZairong = Utils.findRequiredViewAsType(source, R.id.tv_line_zairong, "field 'tvLineZairong'", TextView.class);
        target.tvLineZaizhong = Utils.findRequiredViewAsType(source, R.id.tv_line_zaizhong, "field 'tvLineZaizhong'", TextView.class);
        target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordCarDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQingdanStack = null;
        target.tvSignMan = null;
        target.llEndZhuanghao = null;
        target.llBack = null;
        target.tvLineZairong = null;
        target.tvLineZaizhong = null;
        target.rl_confirm = null;
    }
}
