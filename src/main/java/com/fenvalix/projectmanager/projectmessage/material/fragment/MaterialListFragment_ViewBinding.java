/*
 * Binds MaterialListFragment's fields to views in a source view. These are its title bar, search
 * and filter controls, empty-state layout, RecyclerView and MaterialRefreshLayout. unbind nulls
 * the same eleven fields. Construction and unbind work as a once-only pair, and a repeated unbind
 * throws IllegalStateException.
 */
package com.fenvalix.projectmanager.projectmessage.material.fragment;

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

public class MaterialListFragment_ViewBinding implements Unbinder {
  private MaterialListFragment target;

  @UiThread
  public MaterialListFragment_ViewBinding(MaterialListFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // The field llChose is filled from the view with id ll_add, so this layout must contain
    // ll_add.
    target.llChose = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llChose'", LinearLayout.class);
    target.rlGrey = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_grey, "field 'rlGrey'", RelativeLayout.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
    // llNoData is typed RelativeLayout, so the view with id ll_noData must be a RelativeLayout or
    // the lookup fails.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // refresh must be the com.cjj MaterialRefreshLayout, matching the field type declared in the
    // fragment.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialListFragment target = this.target;
    // Stops a second unbind from silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llSearch = null;
    target.llChose = null;
    target.rlGrey = null;
    target.tvClearCondition = null;
    target.llNoData = null;
    target.rv = null;
    target.refresh = null;
  }
}
