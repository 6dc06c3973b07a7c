/*
 * Binds the view fields of an InviteThreeFragment to views found under a root view, and clears
 * them again on unbind. The constructor stores the fragment as its target and fills each field
 * through a required, type-checked lookup by id. The unbind method nulls every field it set and
 * drops the target. It can run only once per binding, because a second call finds no target and
 * fails.
 */
package com.fenvalix.projectmanager.invite.fragment;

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

public class InviteThreeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private InviteThreeFragment target;

  @UiThread
  public InviteThreeFragment_ViewBinding(InviteThreeFragment target, View source) {
    this.target = target;

    // Each lookup passes a description of its field, which Butter Knife puts in the error it
    // throws when no view has that id or the view is of another type.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInviteThreeName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_invite_three_name, "field 'etInviteThreeName'", EditText.class);
    target.tvInviteThreeDepart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_invite_three_depart, "field 'tvInviteThreeDepart'", TextView.class);
    target.llInviteThreeDepart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_invite_three_depart, "field 'llInviteThreeDepart'", LinearLayout.class);
    target.tvInviteThreeJob = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_invite_three_job, "field 'tvInviteThreeJob'", TextView.class);
    target.llInviteThreeJob = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_invite_three_job, "field 'llInviteThreeJob'", LinearLayout.class);
    target.btnInviteThreeJion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_invite_three_jion, "field 'btnInviteThreeJion'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call fails at the
    // check above.
    this.target = null;

    // Nulling the fields stops the fragment from keeping views of a layout that is being torn
    // down.
    target.ivBack = null;
    target.tvTitle = null;
    target.etInviteThreeName = null;
    target.tvInviteThreeDepart = null;
    target.llInviteThreeDepart = null;
    target.tvInviteThreeJob = null;
    target.llInviteThreeJob = null;
    target.btnInviteThreeJion = null;
  }
}
