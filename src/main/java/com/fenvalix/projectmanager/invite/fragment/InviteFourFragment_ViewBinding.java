/*
 * Puts the title, back icon and count views of an InviteFourFragment's layout into its fields, and
 * throws if an id is missing or has another view type. unbind sets the three fields to null and
 * forgets the fragment; a second unbind throws.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class InviteFourFragment_ViewBinding implements Unbinder {
  private InviteFourFragment target;

  @UiThread
  public InviteFourFragment_ViewBinding(InviteFourFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvInviteFourCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_four_count, "field 'tvInviteFourCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are.
    InviteFourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvInviteFourCount = null;
  }
}
