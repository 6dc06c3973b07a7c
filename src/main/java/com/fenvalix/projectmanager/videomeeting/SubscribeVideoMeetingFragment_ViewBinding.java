/*
 * Looks up every view the subscribe-meeting fragment uses in its inflated layout and stores each
 * one in the matching field of that fragment, then clears those same fields again on unbind. The
 * constructor must run on the UI thread after the fragment's view exists. unbind is meant to be
 * called once, when that view is torn down.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class SubscribeVideoMeetingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between bind and unbind; a null value marks the binding as already
   * released.
   */
  private SubscribeVideoMeetingFragment target;

  @UiThread
  public SubscribeVideoMeetingFragment_ViewBinding(SubscribeVideoMeetingFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view has another type. A layout change that drops or retypes any of these
    // views therefore breaks binding at once instead of leaving a null field.
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv_people = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_people, "field 'rv_people'", RecyclerView.class);
    target.people_sum = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.people_sum, "field 'people_sum'", TextView.class);
    // rv_file is looked up as the project's own MyRecyclerView type, so the layout must use that
    // class at this id, not a plain RecyclerView.
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_add_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_add_file, "field 'll_add_file'", LinearLayout.class);
    target.tv_button = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_button, "field 'tv_button'", TextView.class);
    target.ll_start_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_start_time, "field 'll_start_time'", LinearLayout.class);
    target.ll_end_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied and then nulled first, so a second unbind finds null and throws
    // instead of clearing the fragment twice.
    SubscribeVideoMeetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view without keeping the old view
    // tree reachable. Any fragment code that reads these fields after unbind sees null.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.ivIconSet = null;
    target.rv_people = null;
    target.people_sum = null;
    target.rv_file = null;
    target.ll_add_file = null;
    target.tv_button = null;
    target.ll_start_time = null;
    target.ll_end_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
  }
}
