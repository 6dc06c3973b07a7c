/*
 * Binds five views from the source layout onto fields of InviteDepartTreeFragment by id. Each
 * lookup uses findRequiredViewAsType, which throws when an id is missing or the view has another
 * type, and unbind sets them back to null.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class InviteDepartTreeFragment_ViewBinding implements Unbinder {
  private InviteDepartTreeFragment target;

  @UiThread
  public InviteDepartTreeFragment_ViewBinding(InviteDepartTreeFragment target, View source) {
    this.target = target;

    target.mTree = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mTree'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteDepartTreeFragment target = this.target;
    // target doubles as the bound flag: it is set to null before the fields, so a second unbind
    // throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its click and setup code must not run on
    // them.
    target.mTree = null;
    target.title = null;
    target.iv_back = null;
    target.tv_title = null;
    target.btn_sure = null;
  }
}
