/*
 * Connects QualityCheckFragment's annotated view fields to the views of an inflated layout and
 * later clears them. The constructor looks up each view by id in source, requiring it to exist
 * with the expected type, and stores it on the target. unbind sets the same seventeen fields to
 * null and drops the target, so it can succeed only once.
 */
package com.fenvalix.projectmanager.qualitysafety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class QualityCheckFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private QualityCheckFragment target;

  @UiThread
  public QualityCheckFragment_ViewBinding(QualityCheckFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // field description is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is resolved through the R class imported at the top, while every other id uses the
    // app's own R class written out in full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.llProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project_name, "field 'llProjectName'", LinearLayout.class);
    target.tvAllDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_all_date, "field 'tvAllDate'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.ivDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_date, "field 'ivDate'", ImageView.class);
    target.llAllDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_all_date, "field 'llAllDate'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    target.ll_project = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'll_project'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityCheckFragment target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the views be collected while the fragment object itself
    // lives on.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProjectName = null;
    target.llProjectName = null;
    target.tvAllDate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llTime = null;
    target.ivDate = null;
    target.llAllDate = null;
    target.ll = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
    target.ll_project = null;
  }
}
