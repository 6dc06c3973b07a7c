/*
 * Connects the fragment's @BindView fields to views in an inflated layout and later clears them.
 * The constructor looks up each id in the source view with findRequiredViewAsType and writes the
 * result into the matching field. That lookup fails if a view is missing or has the wrong type.
 * unbind sets the same ten fields back to null.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class NewQualitySafetyCheckFragment_ViewBinding implements Unbinder {
  private NewQualitySafetyCheckFragment target;

  @UiThread
  public NewQualitySafetyCheckFragment_ViewBinding(NewQualitySafetyCheckFragment target,
      View source) {
    // Kept so unbind can reach the fragment; a null target marks the bindings as already cleared.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQualitySafetyCheckFragment target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no view references after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvClearCondition = null;
    target.et_search = null;
    target.tv_screen = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
  }
}
