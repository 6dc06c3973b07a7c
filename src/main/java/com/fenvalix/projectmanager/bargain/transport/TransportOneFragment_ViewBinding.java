/*
 * Binds TransportOneFragment with ButterKnife. The constructor looks up update_name and update_at
 * in the source view and assigns them as TextViews to the fragment's fields. unbind() clears those
 * fields and drops the target reference.
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class TransportOneFragment_ViewBinding implements Unbinder {
  private TransportOneFragment target;

  @UiThread
  public TransportOneFragment_ViewBinding(TransportOneFragment target, View source) {
    this.target = target;

    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", TextView.class);
    target.updateAt = Utils.findRequiredViewAsType(source, R.id.update_at, "field 'updateAt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportOneFragment target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateName = null;
    target.updateAt = null;
  }
}
