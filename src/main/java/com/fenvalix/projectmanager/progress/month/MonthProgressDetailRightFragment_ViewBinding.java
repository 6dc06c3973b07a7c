/*
 * Binds the three views of MonthProgressDetailRightFragment's layout into its fields: the refresh
 * container, the list and the empty-state panel. unbind() clears them and the fragment reference,
 * and may run only once.
 */
package com.fenvalix.projectmanager.progress.month;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class MonthProgressDetailRightFragment_ViewBinding implements Unbinder {
  private MonthProgressDetailRightFragment target;

  @UiThread
  public MonthProgressDetailRightFragment_ViewBinding(MonthProgressDetailRightFragment target,
      View source) {
    this.target = target;

    // Throws if any of these ids is missing from source or belongs to a view of another class.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthProgressDetailRightFragment target = this.target;
    // A second unbind is rejected here, detected by target already being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRv = null;
    target.ll_no_data = null;
  }
}
