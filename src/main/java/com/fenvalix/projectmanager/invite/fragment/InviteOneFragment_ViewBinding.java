/*
 * Wires InviteOneFragment's six view fields to views in the inflated layout and clears them again
 * on unbind. A binding object is single use: after unbind its target is gone and it cannot be used
 * again.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class InviteOneFragment_ViewBinding implements Unbinder {
  private InviteOneFragment target;

  /**
   * Each lookup finds the view by id in source and casts it to the field type; the quoted field
   * name appears in the error if a required view is missing or has the wrong type.
   */
  @UiThread
  public InviteOneFragment_ViewBinding(InviteOneFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInviteOneInvitename = Utils.findRequiredViewAsType(source, R.id.tv_invite_one_invitename, "field 'tvInviteOneInvitename'", TextView.class);
    target.tvInviteOneCompany = Utils.findRequiredViewAsType(source, R.id.tv_invite_one_company, "field 'tvInviteOneCompany'", TextView.class);
    target.ivInviteOneQr = Utils.findRequiredViewAsType(source, R.id.iv_invite_one_qr, "field 'ivInviteOneQr'", ImageView.class);
    target.btnInviteOneJion = Utils.findRequiredViewAsType(source, R.id.btn_invite_one_jion, "field 'btnInviteOneJion'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteOneFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvInviteOneInvitename = null;
    target.tvInviteOneCompany = null;
    target.ivInviteOneQr = null;
    target.btnInviteOneJion = null;
  }
}
