/*
 * Wires LoginActivity's two buttons and the two login-option rows to the views in its layout by
 * id, and nulls them again on unbind. It only assigns the fields; any click handling on these
 * views is set up elsewhere.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * Assigns the activity's view fields from the inflated layout and clears them again on unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The lookup starts from the window's decor view, so the activity's layout has to be in place
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another type fails here, at bind
    // time.
    target.btn_login1 = Utils.findRequiredViewAsType(source, R.id.btn_login1, "field 'btn_login1'", Button.class);
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", Button.class);
    target.ll_weChart = Utils.findRequiredViewAsType(source, R.id.ll_weChart, "field 'll_weChart'", LinearLayout.class);
    target.ll_QQ = Utils.findRequiredViewAsType(source, R.id.ll_QQ, "field 'll_QQ'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind can run only once, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login1 = null;
    target.btn_register = null;
    target.ll_weChart = null;
    target.ll_QQ = null;
  }
}
