/*
 * Connects NewProjectMsgDetailsFragment's view fields to the views in its inflated layout. The
 * constructor finds each view by id in the root view and assigns it to the matching
 * package-visible field, and Utils.findRequiredViewAsType fails when a view is missing or has the
 * wrong type. unbind later nulls every field it set, and can run only once per binding.
 */
package com.fenvalix.projectmanager.projectmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class NewProjectMsgDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; null marks the bindings as cleared.
   */
  private NewProjectMsgDetailsFragment target;

  @UiThread
  public NewProjectMsgDetailsFragment_ViewBinding(NewProjectMsgDetailsFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvStartTimeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time_show, "field 'tvStartTimeShow'", TextView.class);
    target.tvEndTimeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time_show, "field 'tvEndTimeShow'", TextView.class);
    target.tvProjectCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_code, "field 'tvProjectCode'", TextView.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line2, "field 'tv_line2'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProjectMsgDetailsFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call is caught by the
    // check above.
    this.target = null;

    // Nulling each field lets the views be released once the fragment's view is destroyed, even if
    // the fragment object itself is kept.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.tab = null;
    target.viewpager = null;
    target.tvStartTimeShow = null;
    target.tvEndTimeShow = null;
    target.tvProjectCode = null;
    target.tv_line1 = null;
    target.tv_line2 = null;
    target.iv_bg = null;
  }
}
