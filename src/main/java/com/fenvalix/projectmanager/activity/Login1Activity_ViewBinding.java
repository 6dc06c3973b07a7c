/*
 * Binds the login screen's views from the layout onto the activity's fields and releases them on
 * unbind. These are the forgot-password row, back row, title, settings icon, two social-login
 * rows, type row and label, code button, and two link labels. The constructor must run before
 * unbind, and unbind may be called only once.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class Login1Activity_ViewBinding implements Unbinder {
  private Login1Activity target;

  @UiThread
  public Login1Activity_ViewBinding(Login1Activity target) {
    // With no explicit root, ids are resolved against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login1Activity_ViewBinding(Login1Activity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws at once, naming the quoted field. The
    // binding therefore never leaves a field silently null.
    target.rlForgetPassword = Utils.findRequiredViewAsType(source, R.id.rl_forget_password, "field 'rlForgetPassword'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_login_set = Utils.findRequiredViewAsType(source, R.id.iv_login_set, "field 'iv_login_set'", ImageView.class);
    target.ll_weChart = Utils.findRequiredViewAsType(source, R.id.ll_weChart, "field 'll_weChart'", LinearLayout.class);
    target.ll_QQ = Utils.findRequiredViewAsType(source, R.id.ll_QQ, "field 'll_QQ'", LinearLayout.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.bt_code = Utils.findRequiredViewAsType(source, R.id.bt_code, "field 'bt_code'", Button.class);
    target.tv_yinsi = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
    target.tv_yonghu = Utils.findRequiredViewAsType(source, R.id.tv_yonghu, "field 'tv_yonghu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first means a repeated call hits the check above and throws.
    this.target = null;

    // Clearing each field releases the activity's references to the bound views.
    target.rlForgetPassword = null;
    target.rl_back = null;
    target.tv_title = null;
    target.iv_login_set = null;
    target.ll_weChart = null;
    target.ll_QQ = null;
    target.rl_type = null;
    target.tv_type = null;
    target.bt_code = null;
    target.tv_yinsi = null;
    target.tv_yonghu = null;
  }
}
