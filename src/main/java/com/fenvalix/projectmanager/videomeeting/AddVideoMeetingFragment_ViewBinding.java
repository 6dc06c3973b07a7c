/*
 * Binds AddVideoMeetingFragment's six view fields to views found under the given root view, and
 * clears them again in unbind(). tv_button's id comes from the app's own R class and the others
 * from io.rong.imkit.R, so the inflated layout must hold a view for each of those ids.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AddVideoMeetingFragment_ViewBinding implements Unbinder {
  private AddVideoMeetingFragment target;

  @UiThread
  public AddVideoMeetingFragment_ViewBinding(AddVideoMeetingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or of another type, naming the field in
    // the message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tv_button = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_button, "field 'tv_button'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVideoMeetingFragment target = this.target;
    // Clearing target before the fields makes a second unbind() throw instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.ivIconSet = null;
    target.tv_button = null;
    target.tv_name = null;
  }
}
