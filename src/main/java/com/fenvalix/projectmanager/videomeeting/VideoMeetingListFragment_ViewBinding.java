/*
 * Binds the list fragment's twelve views by id, including the refresh layout, the tab bar and the
 * three header entries, and nulls them on unbind. The constructor must run on the UI thread after
 * the fragment's view is inflated. unbind throws if called a second time, because it clears target
 * before the fields.
 */
package com.fenvalix.projectmanager.videomeeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class VideoMeetingListFragment_ViewBinding implements Unbinder {
  private VideoMeetingListFragment target;

  @UiThread
  public VideoMeetingListFragment_ViewBinding(VideoMeetingListFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // The layout must hold a MaterialRefreshLayout at the refresh id; any other class there fails
    // the typed lookup with an error naming the field.
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    // The id sliding_tabs feeds the field named tabLayout, so the id and field names differ here,
    // and that id must hold a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    target.tv_tab1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
    target.tv_tab2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMeetingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field of the fragment is null, so fragment code that touches them,
    // such as onFailed using refresh, must not run once the binding is released.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.ll_no_data = null;
    target.refresh = null;
    target.rv_view = null;
    target.tabLayout = null;
    target.tv_tab1 = null;
    target.tv_tab2 = null;
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.ll_parent3 = null;
  }
}
