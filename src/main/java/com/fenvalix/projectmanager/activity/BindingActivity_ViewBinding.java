/*
 * Links sixteen view fields of a BindingActivity to views looked up by id under a root view, and
 * later releases them. Either constructor fills every field at once, and the butterknife lookup
 * throws if a view is missing or has the wrong type. unbind nulls the same fields and works only
 * once, since it also clears the stored target.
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

public class BindingActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields to clear; it is null after unbind, which is how a
   * second call is detected.
   */
  private BindingActivity target;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    // Searches from the window's decor view, so every view in the activity's content can be found;
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target, View source) {
    this.target = target;

    // The id for tv_title is taken from the io.rong.imkit R class, while the other fifteen lookups
    // use com.fenvalix.projectmanager.R.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_login, "field 'btn_login'", Button.class);
    target.bt_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bt_code, "field 'bt_code'", Button.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_password, "field 'et_password'", EditText.class);
    target.cbDisplayPassword = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.cbDisplayPassword, "field 'cbDisplayPassword'", CheckBox.class);
    target.btn_register = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_register, "field 'btn_register'", Button.class);
    target.ll_rule = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_rule, "field 'll_rule'", LinearLayout.class);
    target.ll_login_in = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_login_in, "field 'll_login_in'", LinearLayout.class);
    target.btn_login_in = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_login_in, "field 'btn_login_in'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that once unbind returns this object no longer holds a
    // reference to the activity.
    this.target = null;

    // Each view reference is dropped so the activity keeps no views through these fields; code in
    // the activity must not use them after unbind.
    target.tv_title = null;
    target.iv_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.btn_login = null;
    target.bt_code = null;
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.et_user_name = null;
    target.et_company_name = null;
    target.et_password = null;
    target.cbDisplayPassword = null;
    target.btn_register = null;
    target.ll_rule = null;
    target.ll_login_in = null;
    target.btn_login_in = null;
  }
}
