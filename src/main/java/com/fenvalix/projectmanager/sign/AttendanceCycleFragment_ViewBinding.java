/*
 * Connects AttendanceCycleFragment's @BindView fields to the views in an inflated layout and
 * clears them again. The constructor looks up each id in the source view, checks its type and
 * assigns it to the matching field. unbind nulls those same fields and may run only once.
 */
package com.fenvalix.projectmanager.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class AttendanceCycleFragment_ViewBinding implements Unbinder {
    private AttendanceCycleFragment target;

    @UiThread
    public AttendanceCycleFragment_ViewBinding(AttendanceCycleFragment target, View source) {
        this.target = target;

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_top_bar_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
        target.etRuleName = Utils.findRequiredViewAsType(source, R.id.et_rule_name, "field 'etRuleName'", EditText.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.llSelectDepartment = Utils.findRequiredViewAsType(source, R.id.ll_select_department, "field 'llSelectDepartment'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_content_rack, "field 'rv'", RecyclerView.class);
        target.btnSurePrinter = Utils.findRequiredViewAsType(source, R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceCycleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the fragment from holding onto a destroyed view
        // hierarchy.
        target.tvLeft = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.tvLine = null;
        target.etRuleName = null;
        target.tvDepartment = null;
        target.llSelectDepartment = null;
        target.rv = null;
        target.btnSurePrinter = null;
    }
}
