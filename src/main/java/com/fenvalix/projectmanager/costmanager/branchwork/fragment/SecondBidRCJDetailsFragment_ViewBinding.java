/*
 * Connects the view fields of SecondBidRCJDetailsFragment to views in an inflated layout and
 * releases them again. The constructor looks up every id in the source view and assigns the
 * matching typed field. unbind sets every one of those fields back to null. The constructor has to
 * finish before the fragment touches any bound field, and unbind can succeed only once per
 * binding.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class SecondBidRCJDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; it is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private SecondBidRCJDetailsFragment target;

    @UiThread
    public SecondBidRCJDetailsFragment_ViewBinding(SecondBidRCJDetailsFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // This id resolves through the R class imported at the top, while the other lookups name
        // the application R class in full.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.tvGongrenNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_gongren_name_show, "field 'tvGongrenNameShow'", TextView.class);
        target.tvCodeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code_show, "field 'tvCodeShow'", TextView.class);
        target.tvSexShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sex_show, "field 'tvSexShow'", TextView.class);
        target.tvIdCardShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_id_card_show, "field 'tvIdCardShow'", TextView.class);
        target.tvWorkTypeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_work_type_show, "field 'tvWorkTypeShow'", TextView.class);
        target.tvSignTypeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_type_show, "field 'tvSignTypeShow'", TextView.class);
        target.tvDaySalayShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_day_salay_show, "field 'tvDaySalayShow'", TextView.class);
        target.tvSignQuantitiesShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_quantities_show, "field 'tvSignQuantitiesShow'", TextView.class);
        target.tvTotalMoneyShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_total_money_show, "field 'tvTotalMoneyShow'", TextView.class);
        target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
        target.tvOilDeviceShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_oil_device_show, "field 'tvOilDeviceShow'", TextView.class);
        target.tvComputationalExpressionsShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_computational_expressions_show, "field 'tvComputationalExpressionsShow'", TextView.class);
        target.sv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sv, "field 'sv'", ScrollView.class);
        // btnSurePrinter is bound here too, and the fragment's init hides it, so binding has to
        // happen before init.
        target.btnSurePrinter = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondBidRCJDetailsFragment target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are, so the binding itself no longer holds on
        // to the fragment.
        this.target = null;

        // Nulling every view field lets the old view hierarchy be collected while the fragment
        // object lives on.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.tvGongrenNameShow = null;
        target.tvCodeShow = null;
        target.tvSexShow = null;
        target.tvIdCardShow = null;
        target.tvWorkTypeShow = null;
        target.tvSignTypeShow = null;
        target.tvDaySalayShow = null;
        target.tvSignQuantitiesShow = null;
        target.tvTotalMoneyShow = null;
        target.tvProjectNameShow = null;
        target.tvOilDeviceShow = null;
        target.tvComputationalExpressionsShow = null;
        target.sv = null;
        target.btnSurePrinter = null;
    }
}
