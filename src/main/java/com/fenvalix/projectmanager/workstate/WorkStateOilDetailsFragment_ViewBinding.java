/*
 * A generated ButterKnife binder that assigns the oil fragment's heading, list and refresh views
 * from the inflated layout and clears them on unbind.
 */
package com.fenvalix.projectmanager.workstate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.R;

public class WorkStateOilDetailsFragment_ViewBinding implements Unbinder {
  private WorkStateOilDetailsFragment target;

  @UiThread
  public WorkStateOilDetailsFragment_ViewBinding(WorkStateOilDetailsFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw
    // IllegalStateException, so layout mismatches fail during binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", 
        TextView.class);
    target.rvMaterialAndOil = Utils.findRequiredViewAsType(source, R.id.rv_material_and_oil, "field 'rvMaterialAndOil'", 
        RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", 
        MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateOilDetailsFragment target = this.target;
    // Bindings can be cleared only once; the stored target is nulled first, so a repeated unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvMaterialAndOil = null;
    target.refresh = null;
  }
}
