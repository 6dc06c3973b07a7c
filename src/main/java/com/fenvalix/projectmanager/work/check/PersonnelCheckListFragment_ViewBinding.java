/*
 * Connects the fragment's view fields to the views in its inflated layout, and disconnects them
 * again. The constructor looks up each id in source and assigns the typed view to the matching
 * field of target. Utils.findRequiredViewAsType throws if a view is missing or has another type,
 * and its message names the quoted field. Call unbind once when the views go away: it drops the
 * target and nulls every field, and a second call throws IllegalStateException.
 */
package com.fenvalix.projectmanager.work.check;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import io.rong.imkit.R;

public class PersonnelCheckListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private PersonnelCheckListFragment target;

  @UiThread
  public PersonnelCheckListFragment_ViewBinding(PersonnelCheckListFragment target, View source) {
    this.target = target;

    // Lookups run when the binding is created, so a layout without one of these ids fails right
    // away, not later when the field is first used.
    target.iv_back = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tv_right'", TextView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_chose_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_time, "field 'll_chose_time'", LinearLayout.class);
    target.ll_chose_site = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_site, "field 'll_chose_site'", LinearLayout.class);
    target.tv_site = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_site, "field 'tv_site'", TextView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_chose = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose, "field 'll_chose'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its views can still be
    // nulled below; clearing the field first makes a repeated call reach the exception.
    PersonnelCheckListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the fragment no longer holds these views once it is unbound.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.ll_no_data = null;
    target.refresh = null;
    target.tv_time = null;
    target.ll_chose_time = null;
    target.ll_chose_site = null;
    target.tv_site = null;
    target.rv_view = null;
    target.rl_title = null;
    target.ll_chose = null;
    target.ll_search = null;
    target.tv_cancel = null;
    target.et_search = null;
  }
}
