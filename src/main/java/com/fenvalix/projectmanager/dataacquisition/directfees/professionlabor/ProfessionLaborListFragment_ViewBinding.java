/*
 * Finds the eight annotated views of ProfessionLaborListFragment in its root view and stores them
 * in its fields, then nulls them again on unbind. Lookups use findRequiredViewAsType, so a missing
 * id or a wrong view type fails at bind time. unbind may be called only once, because the cleared
 * target makes a second call throw.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class ProfessionLaborListFragment_ViewBinding implements Unbinder {
  private ProfessionLaborListFragment target;

  @UiThread
  public ProfessionLaborListFragment_ViewBinding(ProfessionLaborListFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // R here is the imported io.rong.imkit.R, which matches the fragment's own annotation for
    // tv_title; the other ids use the projectmanager R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.empty, "field 'emptyLayout'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.mRefresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    // The search box is bound as ClearEditText, so the view in the layout must be that class or a
    // subclass of it.
    target.fragmentAlldataSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.fragment_alldata_search, "field 'fragmentAlldataSearch'", ClearEditText.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionLaborListFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
    target.emptyLayout = null;
    target.mRefresh = null;
    target.fragmentAlldataSearch = null;
    target.ivIconSet = null;
    target.ll_parent = null;
  }
}
