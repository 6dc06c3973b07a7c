/*
 * Binds the view fields of an InviteTwoFragment to views found under a root view, and clears them
 * again on unbind. The constructor stores the fragment as target and fills each of its eight
 * fields through a required, type-checked lookup by id. The unbind method nulls the same eight
 * fields and drops the target. A second call finds no target and fails, so unbind is meant to run
 * once per binding.
 */
package com.fenvalix.projectmanager.invite.fragment;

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

public class InviteTwoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null means the bindings were already cleared.
   */
  private InviteTwoFragment target;

  @UiThread
  public InviteTwoFragment_ViewBinding(InviteTwoFragment target, View source) {
    this.target = target;

    // Each lookup passes a description of its field, which Butter Knife uses in the error it
    // throws if the view is absent or has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInviteTwoPhonenumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_invite_two_phonenumber, "field 'etInviteTwoPhonenumber'", EditText.class);
    target.etInviteTwoVerifycode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_invite_two_verifycode, "field 'etInviteTwoVerifycode'", EditText.class);
    target.tvGetVerificationCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_get_verification_code, "field 'tvGetVerificationCode'", TextView.class);
    target.etInviteTwoPasswordFirst = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_invite_two_password_first, "field 'etInviteTwoPasswordFirst'", EditText.class);
    target.etInviteTwoPasswordSecond = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_invite_two_password_second, "field 'etInviteTwoPasswordSecond'", EditText.class);
    target.btnInviteTwoJion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_invite_two_jion, "field 'btnInviteTwoJion'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above.
    this.target = null;

    // Releasing these references keeps the fragment from holding views of a destroyed layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.etInviteTwoPhonenumber = null;
    target.etInviteTwoVerifycode = null;
    target.tvGetVerificationCode = null;
    target.etInviteTwoPasswordFirst = null;
    target.etInviteTwoPasswordSecond = null;
    target.btnInviteTwoJion = null;
  }
}
