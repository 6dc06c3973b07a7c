/*
 * Butter Knife binding for the first message page. The constructor stores the message_replace_rv
 * RecyclerView in rv, throwing if the view is missing or of another type. unbind nulls it once,
 * and a second unbind throws.
 */
package com.fenvalix.projectmanager.fastrun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class MessagePageOneFragment_ViewBinding implements Unbinder {
  private MessagePageOneFragment target;

  @UiThread
  public MessagePageOneFragment_ViewBinding(MessagePageOneFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.message_replace_rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePageOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
