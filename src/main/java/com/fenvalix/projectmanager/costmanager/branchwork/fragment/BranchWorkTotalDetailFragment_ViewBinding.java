/*
 * Binds the view fields of BranchWorkTotalDetailFragment to views inside an inflated root, and
 * clears them again. ButterKnife.bind(target, view) finds this class by its name and calls the
 * two-argument constructor. That constructor looks up each field by resource id and stores the
 * typed view on the fragment. unbind detaches the fragment and sets the same fields to null.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BranchWorkTotalDetailFragment_ViewBinding implements Unbinder {
  private BranchWorkTotalDetailFragment target;

  @UiThread
  public BranchWorkTotalDetailFragment_ViewBinding(BranchWorkTotalDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field in its message,
    // if the id is missing from source or the view has another class, so a layout change fails
    // here rather than as a later null. The back button comes from iv_top_back, not the iv_back
    // used by the plan screens.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_top_back, "field 'ivBack'", ImageView.class);
    // Only tv_title resolves through io.rong.imkit.R, the R imported above; every other id is
    // qualified with the app's own R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.rlRcjTb = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_rcj_tb, "field 'rlRcjTb'", RelativeLayout.class);
    target.rlRcjFact = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_rcj_fact, "field 'rlRcjFact'", RelativeLayout.class);
    target.rlRcjPrepare = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_rcj_prepare, "field 'rlRcjPrepare'", RelativeLayout.class);
    target.rlUnitCell = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_unit_cell, "field 'rlUnitCell'", RelativeLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tab, "field 'tab'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlSetPrincipal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_set_principal, "field 'rlSetPrincipal'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchWorkTotalDetailFragment target = this.target;
    // Checking the cleared target makes a second unbind throw instead of quietly nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.rlRcjTb = null;
    target.rlRcjFact = null;
    target.rlRcjPrepare = null;
    target.rlUnitCell = null;
    target.tab = null;
    target.viewpager = null;
    target.rlSetPrincipal = null;
  }
}
