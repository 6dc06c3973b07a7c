/*
 * Connects NewPCMMessageFragment's two view fields to views found by id in the source view and
 * clears them on unbind. Bind and unbind must pair, because a second unbind throws.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class NewPCMMessageFragment_ViewBinding implements Unbinder {
  private NewPCMMessageFragment target;

  @UiThread
  public NewPCMMessageFragment_ViewBinding(NewPCMMessageFragment target, View source) {
    this.target = target;

    // A required lookup, so the layout must contain both ids with matching view types.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llBackGround = Utils.findRequiredViewAsType(source, R.id.ll_back_ground, "field 'llBackGround'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPCMMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the target reference first, so a repeated unbind hits the null check above.
    this.target = null;

    target.rv = null;
    target.llBackGround = null;
  }
}
