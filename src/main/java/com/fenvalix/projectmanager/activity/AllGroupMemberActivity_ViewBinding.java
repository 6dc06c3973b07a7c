/*
 * Binds the back button and the member list of AllGroupMemberActivity from a root view, which
 * defaults to the window's decor view, and nulls both on unbind.
 */
package com.fenvalix.projectmanager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class AllGroupMemberActivity_ViewBinding implements Unbinder {
  private AllGroupMemberActivity target;

  @UiThread
  public AllGroupMemberActivity_ViewBinding(AllGroupMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGroupMemberActivity_ViewBinding(AllGroupMemberActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_all_group_members = Utils.findRequiredViewAsType(source, R.id.rv_all_group_members, "field 'rv_all_group_members'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllGroupMemberActivity target = this.target;
    // The target reference is cleared first, so any further unbind call fails with this exception
    // instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_all_group_members = null;
  }
}
