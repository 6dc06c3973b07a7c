/*
 * Looks up ten views of a PeopleRecordListFragment in its root view and stores them in the
 * fragment's fields, then sets those fields back to null in unbind. The constructor must run on
 * the UI thread after the layout exists. unbind may be called only once per binding, because the
 * first call clears target and a second call then throws.
 */
package com.fenvalix.projectmanager.projectmessage.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class PeopleRecordListFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind checks for null here to detect a repeated
   * call.
   */
  private PeopleRecordListFragment target;

  @UiThread
  public PeopleRecordListFragment_ViewBinding(PeopleRecordListFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted field name appears only in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id is taken from the imported R class, while every other id is taken from the
    // app's own R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.ll_month_left = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_month_left, "field 'll_month_left'", LinearLayout.class);
    target.ll_month_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_month_right, "field 'll_month_right'", LinearLayout.class);
    target.tv_month = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_month, "field 'tv_month'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleRecordListFragment target = this.target;
    // Fails on a second unbind with an IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so this binding drops its reference to the fragment; the
    // fragment's fields are then set to null so it no longer holds the views.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
    target.ll_month_left = null;
    target.ll_month_right = null;
    target.tv_month = null;
  }
}
