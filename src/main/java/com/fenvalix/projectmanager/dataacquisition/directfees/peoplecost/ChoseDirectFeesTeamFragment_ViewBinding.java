/*
 * Binds the six views of the team picker layout to the fields of ChoseDirectFeesTeamFragment and
 * clears them on unbind. A lookup throws IllegalStateException if a required id is missing or has
 * another view type. unbind may run only once.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class ChoseDirectFeesTeamFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a further unbind throws.
   */
  private ChoseDirectFeesTeamFragment target;

  @UiThread
  public ChoseDirectFeesTeamFragment_ViewBinding(ChoseDirectFeesTeamFragment target, View source) {
    this.target = target;

    // tv_title is resolved through the imported R class, and the other ids through the project's
    // R.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.rvContracts = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_contracts, "field 'rvContracts'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseDirectFeesTeamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so repeated unbinding is caught by the check above.
    this.target = null;

    target.tv_title = null;
    target.ll_back = null;
    target.search = null;
    target.rvContracts = null;
    target.refresh = null;
    target.llNoData = null;
  }
}
