/*
 * Binds the materials detail fragment's views: the constructor looks up each view by id in the
 * given root view and stores it in the matching field of the fragment, and unbind later sets those
 * fields back to null. The fragment's view fields are only usable between these two calls, and
 * unbind may run only once per binding object.
 */
package com.fenvalix.projectmanager.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class ApproveMaterialsDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fragment; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private ApproveMaterialsDetailsFragment target;

    @UiThread
    public ApproveMaterialsDetailsFragment_ViewBinding(ApproveMaterialsDetailsFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the inflated
        // layout or the view is not of the given class, so the layout and these field types must
        // stay in step.
        target.tvExplainShow = Utils.findRequiredViewAsType(source, R.id.tv_explain_show, "field 'tvExplainShow'", TextView.class);
        target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", AlignTextView.class);
        target.tvPreNumber = Utils.findRequiredViewAsType(source, R.id.tv_pre_number, "field 'tvPreNumber'", AlignTextView.class);
        target.tvDbListName = Utils.findRequiredViewAsType(source, R.id.tv_db_list_name, "field 'tvDbListName'", AlignTextView.class);
        target.tvDbPreNumber = Utils.findRequiredViewAsType(source, R.id.tv_db_pre_number, "field 'tvDbPreNumber'", AlignTextView.class);
        target.tvLineBillName = Utils.findRequiredViewAsType(source, R.id.tv_line_bill_name, "field 'tvLineBillName'", TextView.class);
        target.llStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_start_zhuanghao, "field 'llStartZhuanghao'", LinearLayout.class);
        target.tvLineStartZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_start_zhuanghao, "field 'tvLineStartZhuanghao'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApproveMaterialsDetailsFragment target = this.target;
        // A second call lands here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExplainShow = null;
        target.tvListName = null;
        target.tvPreNumber = null;
        target.tvDbListName = null;
        target.tvDbPreNumber = null;
        target.tvLineBillName = null;
        target.llStartZhuanghao = null;
        target.tvLineStartZhuanghao = null;
        target.tv_right = null;
    }
}
