/*
 * Wires OAModeFragment's two image fields to views found in a given root view. The constructor
 * looks up and assigns each one, and unbind releases them; a binding instance serves one target
 * for one unbind.
 */
package com.fenvalix.projectmanager.changemode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class OAModeFragment_ViewBinding implements Unbinder {
  private OAModeFragment target;

  @UiThread
  public OAModeFragment_ViewBinding(OAModeFragment target, View source) {
    this.target = target;

    target.ivWords = Utils.findRequiredViewAsType(source, R.id.iv_words, "field 'ivWords'", ImageView.class);
    target.ivPictures = Utils.findRequiredViewAsType(source, R.id.iv_pictures, "field 'ivPictures'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OAModeFragment target = this.target;
    // A second unbind throws here rather than doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWords = null;
    target.ivPictures = null;
  }
}
