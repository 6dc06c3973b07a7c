/*
 * Connects the month-machine details fragment to its layout: the constructor finds 22 views in the
 * inflated tree and stores each one in a field of the fragment, and unbind sets the same 22 fields
 * back to null. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType, so a missing
 * id or a view of the wrong type stops binding with an exception rather than leaving a null field.
 * The binding keeps the fragment in target between the two calls, and unbind may run only once for
 * each binding.
 */
package com.fenvalix.projectmanager.projectmessage.monthmachine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this instance and release its view
 * fields through unbind when its view is torn down.
 */
public class NewMonthMachineDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. It is set in the constructor and nulled by unbind, and
     * that null is how a second unbind is detected.
     */
    private NewMonthMachineDetailsFragment target;

    /**
     * Must run on the UI thread, with source as the fragment's inflated root. The quoted field
     * names appear only in the exception message when a lookup fails.
     */
    @UiThread
    public NewMonthMachineDetailsFragment_ViewBinding(NewMonthMachineDetailsFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The title id is taken from the io.rong.imkit R class, unlike every other lookup in this
        // constructor, which uses the app's own R. All lookups still search the same source tree.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.tvMachineNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_machine_name_show, "field 'tvMachineNameShow'", TextView.class);
        target.tvDayPriceShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_day_price_show, "field 'tvDayPriceShow'", TextView.class);
        target.tvQingdanName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_qingdan_name, "field 'tvQingdanName'", TextView.class);
        target.tvQingdanNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_qingdan_name_show, "field 'tvQingdanNameShow'", TextView.class);
        target.tvStartTimeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time_show, "field 'tvStartTimeShow'", TextView.class);
        target.tvEndTimeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time_show, "field 'tvEndTimeShow'", TextView.class);
        target.tvConstructionSiteShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_construction_site_show, "field 'tvConstructionSiteShow'", TextView.class);
        target.llConstructionSite = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_construction_site, "field 'llConstructionSite'", LinearLayout.class);
        target.tvLineConstructionSite = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line_construction_site, "field 'tvLineConstructionSite'", TextView.class);
        target.tvStartZhuanghaoShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_zhuanghao_show, "field 'tvStartZhuanghaoShow'", TextView.class);
        target.tvEndZhuanghaoShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_zhuanghao_show, "field 'tvEndZhuanghaoShow'", TextView.class);
        target.llStartAndEndZhuanghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_start_and_end_zhuanghao, "field 'llStartAndEndZhuanghao'", LinearLayout.class);
        target.tvRemarkShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark_show, "field 'tvRemarkShow'", TextView.class);
        target.tvCreateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvUpdateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.llCreate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before clearing anything, so a repeated
        // call sees null and throws IllegalStateException instead of running twice.
        NewMonthMachineDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment holds no references to the views of the layout it
        // was bound to.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.tvMachineNameShow = null;
        target.tvDayPriceShow = null;
        target.tvQingdanName = null;
        target.tvQingdanNameShow = null;
        target.tvStartTimeShow = null;
        target.tvEndTimeShow = null;
        target.tvConstructionSiteShow = null;
        target.llConstructionSite = null;
        target.tvLineConstructionSite = null;
        target.tvStartZhuanghaoShow = null;
        target.tvEndZhuanghaoShow = null;
        target.llStartAndEndZhuanghao = null;
        target.tvRemarkShow = null;
        target.tvCreateMan = null;
        target.tvCreateTime = null;
        target.tvUpdateMan = null;
        target.tvUpdateTime = null;
        target.llCreate = null;
    }
}
