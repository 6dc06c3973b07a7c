/*
 * Looks up each view of the password-reset screen inside a source view and stores it in the
 * matching field of the target activity, then sets those fields back to null on unbind. The
 * one-argument constructor takes the window's decor view as the source and hands off to the
 * two-argument constructor, which does every lookup. Binding must happen before the activity
 * touches these fields, and unbind may run only once.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null here means the bindings are already cleared.
   */
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is the window's root, so any view in the activity's layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent under source or
    // the view is not of the given class, so a layout change breaks binding here rather than
    // later.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.ivVerificationCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_verification_code, "field 'ivVerificationCode'", ImageView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.btnGetVerificationCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_login, "field 'btnLogin'", Button.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewProgressLine = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view_progress_line, "field 'viewProgressLine'");
    target.etPassword = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordConfirm = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_password_confirm, "field 'etPasswordConfirm'", EditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_update, "field 'btnUpdate'", Button.class);
    target.llUpdatePart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_update_part, "field 'llUpdatePart'", LinearLayout.class);
    target.llCheckPart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_check_part, "field 'llCheckPart'", LinearLayout.class);
    // The field name and the id differ: cbPassword comes from cb_show_password, and
    // cbPasswordConfirm from cb_show_password_confirm.
    target.cbPassword = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.cb_show_password, "field 'cbPassword'", CheckBox.class);
    target.cbPasswordConfirm = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.cb_show_password_confirm, "field 'cbPasswordConfirm'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below after this.target is set to
    // null.
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call hits the guard above and throws.
    this.target = null;

    // Setting each field to null stops the activity from holding references to these views once
    // unbind has run.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etPhoneNumber = null;
    target.ivVerificationCode = null;
    target.etVerificationCode = null;
    target.btnGetVerificationCode = null;
    target.btnLogin = null;
    target.viewProgressLine = null;
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.btnUpdate = null;
    target.llUpdatePart = null;
    target.llCheckPart = null;
    target.cbPassword = null;
    target.cbPasswordConfirm = null;
  }
}
