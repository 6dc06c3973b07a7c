/*
 * ButterKnife binding for the fragment: the constructor copies four views from the layout into the
 * fragment's fields, and unbind sets those fields to null again.
 */
package com.fenvalix.projectmanager.warning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class WarningAddFragment_ViewBinding implements Unbinder {
  private WarningAddFragment target;

  @UiThread
  public WarningAddFragment_ViewBinding(WarningAddFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view found is
    // not of the given type.
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningAddFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_text = null;
    target.mBack = null;
    target.mTitle = null;
    target.tv_right = null;
  }
}
