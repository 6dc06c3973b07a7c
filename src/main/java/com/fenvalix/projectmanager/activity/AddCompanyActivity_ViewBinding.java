/*
 * Binds the views of AddCompanyActivity by looking up each required id in a root view and
 * assigning the result to the activity's fields, then clears those fields on unbind. The
 * single-argument constructor uses the window's decor view as that root.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AddCompanyActivity_ViewBinding implements Unbinder {
  private AddCompanyActivity target;

  @UiThread
  public AddCompanyActivity_ViewBinding(AddCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompanyActivity_ViewBinding(AddCompanyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when an id is missing or has
    // the wrong type, so the layout must contain all nine views.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // tv_title resolves through the imported io.rong.imkit.R, while every other id here is written
    // with the app's own R class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mIvLock = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    target.mEtCompany = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_company, "field 'mEtCompany'", EditText.class);
    target.mBtConfirm = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    target.btRegisterSucceed = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.register_succeed, "field 'btRegisterSucceed'", Button.class);
    target.llRegister_succeed = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_register_succeed, "field 'llRegister_succeed'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCompanyActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvSave = null;
    target.mIvLock = null;
    target.mEtCompany = null;
    target.mBtConfirm = null;
    target.btRegisterSucceed = null;
    target.llRegister_succeed = null;
  }
}
