/*
 * Connects the ten widget fields of AttendanceDetailFragment to the views inside a given root
 * view, and clears them again. The constructor looks up each view by id and expected type with
 * Utils.findRequiredViewAsType and assigns it straight to the target's field. unbind drops the
 * target reference first, then sets every field to null, so the fragment must not use those
 * widgets afterwards.
 */
package com.fenvalix.projectmanager.smartsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.DataView;

public class AttendanceDetailFragment_ViewBinding implements Unbinder {
  private AttendanceDetailFragment target;

  @UiThread
  public AttendanceDetailFragment_ViewBinding(AttendanceDetailFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The field named dataView is bound to the view with id week.
    target.dataView = Utils.findRequiredViewAsType(source, R.id.week, "field 'dataView'", DataView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", RelativeLayout.class);
    target.cv_view = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'cv_view'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceDetailFragment target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_name = null;
    target.dataView = null;
    target.tv_time = null;
    target.rv_view = null;
    target.tv_back = null;
    target.refresh = null;
    target.ll_no_data = null;
    target.cv_view = null;
  }
}
