/*
 * Binds the four annotated view fields of the details fragment from a source view and clears them
 * on unbind. The constructor looks up each view by id and expected class, and unbind sets the same
 * four fields to null.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class WorkDayStatisticsDetailsReplaceFragment_ViewBinding implements Unbinder {
  private WorkDayStatisticsDetailsReplaceFragment target;

  @UiThread
  public WorkDayStatisticsDetailsReplaceFragment_ViewBinding(
      WorkDayStatisticsDetailsReplaceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
    // naming the field in the message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvBuildTypeShow = Utils.findRequiredViewAsType(source, R.id.tv_build_type_show, "field 'tvBuildTypeShow'", TextView.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
    target.tv_total_people = Utils.findRequiredViewAsType(source, R.id.tv_total_people, "field 'tv_total_people'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDayStatisticsDetailsReplaceFragment target = this.target;
    // target is cleared just below, so a second unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvBuildTypeShow = null;
    target.rl_confirm = null;
    target.tv_total_people = null;
  }
}
