/*
 * Fills ModificationPasswordFragment's view fields with views looked up by id in the inflated
 * layout, and clears them again in unbind. The fields are usable only between construction and
 * unbind, and unbind may run just once.
 */
package com.fenvalix.projectmanager.modification.modificationpassword;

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

public class ModificationPasswordFragment_ViewBinding implements Unbinder {
  private ModificationPasswordFragment target;

  @UiThread
  public ModificationPasswordFragment_ViewBinding(ModificationPasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etSecondPassword = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_second_password, "field 'etSecondPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModificationPasswordFragment target = this.target;
    // The first call nulls target, so a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the fragment no longer holds its views, and code that runs
    // later must not use them.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etSecondPassword = null;
    target.btnLogin = null;
  }
}
