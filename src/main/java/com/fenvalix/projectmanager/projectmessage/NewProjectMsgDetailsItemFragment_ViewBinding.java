/*
 * Binds the QR image view of NewProjectMsgDetailsItemFragment and clears it again on unbind.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class NewProjectMsgDetailsItemFragment_ViewBinding implements Unbinder {
  private NewProjectMsgDetailsItemFragment target;

  @UiThread
  public NewProjectMsgDetailsItemFragment_ViewBinding(NewProjectMsgDetailsItemFragment target,
      View source) {
    this.target = target;

    // The lookup is required, so a layout without iv_erweima, or one where that id is not an
    // ImageView, throws at once instead of leaving erweima null.
    target.erweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'erweima'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProjectMsgDetailsItemFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.erweima = null;
  }
}
