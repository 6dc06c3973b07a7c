/*
 * Connects the fragment's annotated view fields to views found in a given root view, and later
 * clears them. The constructor looks up each id in source, and the lookup fails if a view is
 * absent or of the wrong class. unbind sets the same fields and the stored target to null, so
 * calling it a second time throws.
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

public class ApproveCarDetailsFragment_ViewBinding implements Unbinder {
    private ApproveCarDetailsFragment target;

    @UiThread
    public ApproveCarDetailsFragment_ViewBinding(ApproveCarDetailsFragment target, View source) {
        this.target = target;

        // The description string names the field in the exception thrown when the id is missing or
        // the view has another type.
        target.tvMotorcadeNameShow = Utils.findRequiredViewAsType(source, R.id.tv_motorcade_name_show, "field 'tvMotorcadeNameShow'", TextView.class);
        target.tvDumNameShow = Utils.findRequiredViewAsType(source, R.id.tv_dum_name_show, "field 'tvDumNameShow'", TextView.class);
        target.tvExplainShow = Utils.findRequiredViewAsType(source, R.id.tv_explain_show, "field 'tvExplainShow'", TextView.class);
        target.tvEndShow = Utils.findRequiredViewAsType(source, R.id.tv_end_show, "field 'tvEndShow'", TextView.class);
        target.tvAftNumber = Utils.findRequiredViewAsType(source, R.id.tv_aft_number, "field 'tvAftNumber'", AlignTextView.class);
        target.tvPreNumber = Utils.findRequiredViewAsType(source, R.id.tv_pre_number, "field 'tvPreNumber'", AlignTextView.class);
        target.llEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_end_zhuanghao, "field 'llEndZhuanghao'", LinearLayout.class);
        target.tvLineEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.tv_line_end_zhuanghao, "field 'tvLineEndZhuanghao'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApproveCarDetailsFragment target = this.target;
        // A null target means unbind has already run; throwing stops a second release from passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any repeat call fails at the check above.
        this.target = null;

        target.tvMotorcadeNameShow = null;
        target.tvDumNameShow = null;
        target.tvExplainShow = null;
        target.tvEndShow = null;
        target.tvAftNumber = null;
        target.tvPreNumber = null;
        target.llEndZhuanghao = null;
        target.tvLineEndZhuanghao = null;
        target.tv_right = null;
    }
}
