/*
 * Connects a PhoneVerificationCodeFragment to its layout. The constructor looks up each view by id
 * in source and stores it in the matching field, and unbind clears those fields so the fragment no
 * longer holds the views. findRequiredViewAsType throws an exception naming the field when a view
 * is missing or has another type, so the layout must contain all ten ids.
 */
package com.fenvalix.projectmanager.modification.modificationphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

/**
 * 修改手机号验证码界面 ViewBinding
 */
public class PhoneVerificationCodeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
     */
    private PhoneVerificationCodeFragment target;

    @UiThread
    public PhoneVerificationCodeFragment_ViewBinding(PhoneVerificationCodeFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Only this id comes from io.rong.imkit.R, imported above, which matches the fragment's
        // @BindView. The other ids use the app's own R, written out in full.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        // Uses plain findRequiredView because the field is declared as View and needs no cast.
        target.viewProgressLine = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view_progress_line, "field 'viewProgressLine'");
        target.ivVerificationCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_verification_code, "field 'ivVerificationCode'", ImageView.class);
        target.etVerificationCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.btnGetVerificationCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source,
                com.fenvalix.projectmanager.R.id.btn_login, "field 'btnLogin'", Button.class);
        target.tvCodeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code_show, "field 'tvCodeShow'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PhoneVerificationCodeFragment target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the view tree be garbage-collected while the fragment object
        // stays alive.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.viewProgressLine = null;
        target.ivVerificationCode = null;
        target.etVerificationCode = null;
        target.btnGetVerificationCode = null;
        target.btnLogin = null;
        target.tvCodeShow = null;
    }
}
