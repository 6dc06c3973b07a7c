/*
 * Fills the fragment's view fields from its layout and clears them again. The constructor looks up
 * each id in source with Utils.findRequiredViewAsType, which throws, naming the field, if the view
 * is missing or has the wrong type. unbind sets every field and the stored target to null, so
 * calling it a second time throws IllegalStateException. The ids and fields here must match the
 * fragment's @BindView declarations one for one.
 */
package com.fenvalix.projectmanager.intelligencereports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * 智能报表
 */

public class IntelligenceReportsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; null after unbind, which marks the binding as already
     * cleared.
     */
    private IntelligenceReportsFragment target;

    /**
     * Must run on the UI thread with the inflated root view; fragment code that touches these
     * fields before this runs would see null.
     */
    @UiThread
    public IntelligenceReportsFragment_ViewBinding(IntelligenceReportsFragment target, View source) {
        this.target = target;

        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.llSelectCheckingTeam = Utils.findRequiredViewAsType(source, R.id.ll_select_checking_team, "field 'llSelectCheckingTeam'", LinearLayout.class);
        target.tvDateShow = Utils.findRequiredViewAsType(source, R.id.tv_date_show, "field 'tvDateShow'", TextView.class);
        target.llSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
        target.tvMonthStatistics = Utils.findRequiredViewAsType(source, R.id.tv_month_statistics, "field 'tvMonthStatistics'", TextView.class);
        target.ivIconCircle = Utils.findRequiredViewAsType(source, R.id.iv_icon_circle, "field 'ivIconCircle'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvNumberShow = Utils.findRequiredViewAsType(source, R.id.tv_number_show, "field 'tvNumberShow'", TextView.class);
        target.tvAbsenteeism = Utils.findRequiredViewAsType(source, R.id.tv_absenteeism, "field 'tvAbsenteeism'", TextView.class);
        target.tvLate = Utils.findRequiredViewAsType(source, R.id.tv_late, "field 'tvLate'", TextView.class);
        target.tvLeaveEarly = Utils.findRequiredViewAsType(source, R.id.tv_leave_early, "field 'tvLeaveEarly'", TextView.class);
        target.rvChecking = Utils.findRequiredViewAsType(source, R.id.rv_checking, "field 'rvChecking'", RecyclerView.class);
        target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
        target.tvVacate = Utils.findRequiredViewAsType(source, R.id.tv_vacate, "field 'tvVacate'", TextView.class);
        target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tvBusiness'", TextView.class);
        target.tvHoliday = Utils.findRequiredViewAsType(source, R.id.tv_holiday, "field 'tvHoliday'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntelligenceReportsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a later call fails at the check above
        // instead of clearing the fields twice.
        this.target = null;

        target.tvLeft = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.tvLine = null;
        target.tvGroupName = null;
        target.llSelectCheckingTeam = null;
        target.tvDateShow = null;
        target.llSelectDate = null;
        target.tvMonthStatistics = null;
        target.ivIconCircle = null;
        target.tvNumber = null;
        target.tvNumberShow = null;
        target.tvAbsenteeism = null;
        target.tvLate = null;
        target.tvLeaveEarly = null;
        target.rvChecking = null;
        target.llFirst = null;
        target.tvVacate = null;
        target.tvBusiness = null;
        target.tvHoliday = null;
    }
}
