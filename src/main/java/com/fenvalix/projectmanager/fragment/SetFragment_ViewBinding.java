/*
 * Binds the five rows and the label of the SetFragment layout into its fields from the inflated
 * root, and nulls them again on unbind. Four fields are RelativeLayout rows and one is a TextView,
 * and the layout must keep those types for the casts to succeed. Unbind is allowed once, and a
 * second call throws.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class SetFragment_ViewBinding implements Unbinder {
  private SetFragment target;

  @UiThread
  public SetFragment_ViewBinding(SetFragment target, View source) {
    this.target = target;

    // A missing id throws at once with the field named in the message, rather than leaving a null
    // that would fail later.
    target.rlChangePassword = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
    target.rlChangePhonenumber = Utils.findRequiredViewAsType(source, R.id.rl_change_phonenumber, "field 'rlChangePhonenumber'", RelativeLayout.class);
    target.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    target.tvChangeShow = Utils.findRequiredViewAsType(source, R.id.tv_change_show, "field 'tvChangeShow'", TextView.class);
    target.rlLoginLog = Utils.findRequiredViewAsType(source, R.id.rl_login_log, "field 'rlLoginLog'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment holds no reference to its views.
    target.rlChangePassword = null;
    target.rlChangePhonenumber = null;
    target.rlChange = null;
    target.tvChangeShow = null;
    target.rlLoginLog = null;
  }
}
