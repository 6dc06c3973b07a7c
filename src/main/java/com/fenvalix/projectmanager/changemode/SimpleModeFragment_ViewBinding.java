/*
 * Fills SimpleModeFragment's ivWords and ivPictures from the root view passed to the constructor,
 * and clears them again in unbind. Each instance handles one target and allows one unbind call.
 */
package com.fenvalix.projectmanager.changemode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class SimpleModeFragment_ViewBinding implements Unbinder {
  private SimpleModeFragment target;

  @UiThread
  public SimpleModeFragment_ViewBinding(SimpleModeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, naming
    // the field from the description string.
    target.ivWords = Utils.findRequiredViewAsType(source, R.id.iv_words, "field 'ivWords'", ImageView.class);
    target.ivPictures = Utils.findRequiredViewAsType(source, R.id.iv_pictures, "field 'ivPictures'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWords = null;
    target.ivPictures = null;
  }
}
