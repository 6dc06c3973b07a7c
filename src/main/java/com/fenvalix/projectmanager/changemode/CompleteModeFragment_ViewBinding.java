/*
 * Binds CompleteModeFragment's two image views by id and clears them on unbind;
 * findRequiredViewAsType throws when an id is absent or the view has another type.
 */
package com.fenvalix.projectmanager.changemode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class CompleteModeFragment_ViewBinding implements Unbinder {
  private CompleteModeFragment target;

  @UiThread
  public CompleteModeFragment_ViewBinding(CompleteModeFragment target, View source) {
    this.target = target;

    target.ivWords = Utils.findRequiredViewAsType(source, R.id.iv_words, "field 'ivWords'", ImageView.class);
    target.ivPictures = Utils.findRequiredViewAsType(source, R.id.iv_pictures, "field 'ivPictures'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteModeFragment target = this.target;
    // unbind may run once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWords = null;
    target.ivPictures = null;
  }
}
