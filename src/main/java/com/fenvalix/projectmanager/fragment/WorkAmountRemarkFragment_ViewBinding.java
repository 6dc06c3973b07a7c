/*
 * Connects the layout views of a WorkAmountRemarkFragment to its fields: the constructor looks
 * each view up in the given root and stores it in the fragment, and unbind later sets those same
 * fields back to null. The constructor must run before unbind, and unbind may run only once per
 * instance.
 */
package com.fenvalix.projectmanager.fragment;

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

public class WorkAmountRemarkFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it becomes null once unbind has run.
   */
  private WorkAmountRemarkFragment target;

  @UiThread
  public WorkAmountRemarkFragment_ViewBinding(WorkAmountRemarkFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout must contain all nine views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
    // These last two ids come from the application's own R class, while the earlier ones come from
    // the imported R class.
    target.mLlProjectListName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project_list_name, "field 'mLlProjectListName'", LinearLayout.class);
    target.mProjectListName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_list_name, "field 'mProjectListName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAmountRemarkFragment target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
    target.mLlProjectListName = null;
    target.mProjectListName = null;
  }
}
