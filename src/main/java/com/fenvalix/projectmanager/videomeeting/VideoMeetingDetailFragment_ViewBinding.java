/*
 * Binds the detail fragment's seven views by id on creation and nulls them again on unbind, so the
 * fragment's fields are usable only between those two calls. Each lookup throws if its view is
 * missing or of the wrong type. A second unbind throws because target is cleared first.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class VideoMeetingDetailFragment_ViewBinding implements Unbinder {
  private VideoMeetingDetailFragment target;

  @UiThread
  public VideoMeetingDetailFragment_ViewBinding(VideoMeetingDetailFragment target,
      View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv_people = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_people, "field 'rv_people'", RecyclerView.class);
    target.tv_button = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_button, "field 'tv_button'", TextView.class);
    // tv_type is required like the rest, so any layout used with this fragment must contain a
    // TextView with that id.
    target.tv_type = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMeetingDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references; any fragment code that runs later, such as
    // a delayed callback, must not touch these fields.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.ivIconSet = null;
    target.rv_people = null;
    target.tv_button = null;
    target.tv_type = null;
  }
}
