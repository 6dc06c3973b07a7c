/*
 * Connects four views of the fragment's layout to its fields, and releases them again, through
 * Butter Knife's Unbinder. The constructor looks up each id inside source and casts it to the
 * field's type, and unbind clears the fragment's references. The constructor must run before
 * unbind, and unbind may run only once.
 */
package com.fenvalix.projectmanager.generalconfiguration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class GeneralConfigurationTypeFragment_ViewBinding implements Unbinder {
  private GeneralConfigurationTypeFragment target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from source or the view
   * has another type. The iv_back field takes the view whose id is iv_fanhui.
   */
  @UiThread
  public GeneralConfigurationTypeFragment_ViewBinding(GeneralConfigurationTypeFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_fanhui, "field 'iv_back'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneralConfigurationTypeFragment target = this.target;
    // target is set to null before the fields are cleared, so a second unbind always reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released while the fragment object itself lives
    // on.
    target.tvTitle = null;
    target.tv_right = null;
    target.iv_back = null;
    target.rv = null;
  }
}
