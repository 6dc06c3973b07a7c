/*
 * Wires the fifteen views of the specifications list screen into fields of its fragment and clears
 * them again on unbind. These are the header views, two groups (type and industry) each made of a
 * text, a layout, a list and a reset text, a search text, the refresh layout and the main
 * RecyclerView. Binding happens once, in the constructor on the UI thread. unbind must come after
 * it and only once, because its first effect is to null the stored target.
 */
package com.fenvalix.projectmanager.engineeringspecifications.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

import io.rong.imkit.R;

public class EngineeringSpecificationsFragment_ViewBinding implements Unbinder {
  private EngineeringSpecificationsFragment target;

  /**
   * The target is stored before any lookup, so if a lookup throws partway through, the fields
   * assigned before it stay set on the fragment.
   */
  @UiThread
  public EngineeringSpecificationsFragment_ViewBinding(EngineeringSpecificationsFragment target,
      View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Unlike its neighbours, this id is read from the imported io.rong.imkit R class; every other
    // id is qualified with the app's own R.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mTvChoosedType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_choosed_type, "field 'mTvChoosedType'", TextView.class);
    target.mTvChoosedIndustry = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_choosed_industry, "field 'mTvChoosedIndustry'", TextView.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_search, "field 'mTvSearch'", TextView.class);
    // The field is typed as the app's MyMaterialRefreshLayout, so the view with this id must be
    // that class or a subclass, or the lookup fails.
    target.mRefresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'mRefresh'", MyMaterialRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mLlChoosedType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_choosed_type, "field 'mLlChoosedType'", LinearLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mTvChoosedTypeReset = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_choosed_type_reset, "field 'mTvChoosedTypeReset'", TextView.class);
    target.mLlChoosedIndustry = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_choosed_industry, "field 'mLlChoosedIndustry'", LinearLayout.class);
    target.mRvIndustry = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_industry, "field 'mRvIndustry'", RecyclerView.class);
    target.mTvChoosedIndustryReset = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_choosed_industry_reset, "field 'mTvChoosedIndustryReset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringSpecificationsFragment target = this.target;
    // The target is copied into a local and this.target is nulled before any field is cleared, so
    // any repeated unbind fails here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mTvChoosedType = null;
    target.mTvChoosedIndustry = null;
    target.mTvSearch = null;
    target.mRefresh = null;
    target.mRv = null;
    target.mLlChoosedType = null;
    target.mRvType = null;
    target.mTvChoosedTypeReset = null;
    target.mLlChoosedIndustry = null;
    target.mRvIndustry = null;
    target.mTvChoosedIndustryReset = null;
  }
}
