/*
 * Binds the view fields of ProjectMsgDetailsFragment to views looked up by resource ID, in the
 * Butter Knife style, and clears them again. The constructor finds each required view inside the
 * given source view and assigns it to the matching field on the target. unbind sets those same
 * fields to null and drops the target reference. The calls must come in order: construct once,
 * then unbind at most once, because a second unbind throws.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ProjectMsgDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. After that it is null, which is how unbind detects a
   * repeated call.
   */
  private ProjectMsgDetailsFragment target;

  @UiThread
  public ProjectMsgDetailsFragment_ViewBinding(ProjectMsgDetailsFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails with an error if the ID is not found in source
    // or the view is not of the given class. The quoted field description is only used in that
    // error message.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ivProjectMsgBg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_project_msg_bg, "field 'ivProjectMsgBg'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvStartTimeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time_show, "field 'tvStartTimeShow'", TextView.class);
    // This is the only lookup without a type, so the view field stays a plain View and no cast is
    // checked.
    target.view = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view, "field 'view'");
    target.endTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.end_time, "field 'endTime'", TextView.class);
    target.tvEndTimeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time_show, "field 'tvEndTimeShow'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", RelativeLayout.class);
    target.rlUpPro = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_up_pro, "field 'rlUpPro'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tab, "field 'tab'", TabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectMsgDetailsFragment target = this.target;
    // A second unbind on the same binding ends here with an exception rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without holding on to
    // those views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.ivProjectMsgBg = null;
    target.tvStartTime = null;
    target.tvStartTimeShow = null;
    target.view = null;
    target.endTime = null;
    target.tvEndTimeShow = null;
    target.ll = null;
    target.rlUpPro = null;
    target.toolbar = null;
    target.rv = null;
    target.tab = null;
    target.appBar = null;
    target.viewpager = null;
  }
}
