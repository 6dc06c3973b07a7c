/*
 * Connects the @BindView fields of StockerTotalMaterialFragment to the views of an inflated layout
 * and later releases them. The constructor fills all eight fields by id lookup in source, and
 * unbind clears the same eight fields; each binding can be unbound only once.
 */
package com.fenvalix.projectmanager.stockertotal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class StockerTotalMaterialFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; unbind sets this to null, which marks the binding as cleared.
   */
  private StockerTotalMaterialFragment target;

  @UiThread
  public StockerTotalMaterialFragment_ViewBinding(StockerTotalMaterialFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated type,
    // and the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockerTotalMaterialFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view references lets the views be collected while the fragment object itself
    // lives on.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvEmpty = null;
    target.fragmentAlldataSearch = null;
    target.rv = null;
    target.refresh = null;
  }
}
