/*
 * A generated ButterKnife binder that sets the material fragment's list, heading and refresh
 * fields from the inflated view and nulls them on unbind.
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

public class WorkStateMaterialDetailsFragment_ViewBinding implements Unbinder {
  private WorkStateMaterialDetailsFragment target;

  @UiThread
  public WorkStateMaterialDetailsFragment_ViewBinding(WorkStateMaterialDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or of another type, so a
    // mismatch with the layout fails as soon as binding runs.
    target.rvMaterialAndOil = Utils.findRequiredViewAsType(source, R.id.rv_material_and_oil, "field 'rvMaterialAndOil'", 
        RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", 
        TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", 
        MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateMaterialDetailsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMaterialAndOil = null;
    target.tvName = null;
    target.refresh = null;
  }
}
