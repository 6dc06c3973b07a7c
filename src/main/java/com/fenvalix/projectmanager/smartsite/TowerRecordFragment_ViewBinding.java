/*
 * Looks up eight views in the inflated root of a TowerRecordFragment and stores them in the
 * fragment's fields, and unbind clears the same fields later. The constructor must run on the UI
 * thread after the layout exists, and unbind may run only once per binding.
 */
package com.fenvalix.projectmanager.smartsite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.view.DataView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

/**
 * Binds TowerRecordFragment's fields. The imported R here is io.rong.imkit's, so every app id is
 * written fully qualified and only tv_title uses the imported one.
 */
public class TowerRecordFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value afterwards marks the binding as cleared.
   */
  private TowerRecordFragment target;

  @UiThread
  public TowerRecordFragment_ViewBinding(TowerRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field, when the id is missing under
    // source or the view has another type. A layout change therefore fails here rather than later.
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // dataView is filled from the view with id week, not from an id of the same name.
    target.dataView = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.week, "field 'dataView'", DataView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", MyRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_back, "field 'tv_back'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tv_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TowerRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.dataView = null;
    target.tv_time = null;
    target.rv_view = null;
    target.refresh = null;
    target.tv_back = null;
    target.tv_code = null;
  }
}
