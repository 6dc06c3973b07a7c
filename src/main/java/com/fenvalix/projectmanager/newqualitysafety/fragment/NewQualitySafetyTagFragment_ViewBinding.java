/*
 * Fills the fragment's @BindView fields from its inflated layout and empties them again. The
 * constructor looks up each id in source and stores the cast view in target. unbind nulls every
 * one of those fields and drops target, so the fragment must not use those views after it runs.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class NewQualitySafetyTagFragment_ViewBinding implements Unbinder {
  private NewQualitySafetyTagFragment target;

  @UiThread
  public NewQualitySafetyTagFragment_ViewBinding(NewQualitySafetyTagFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // and the quoted field name goes into that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.mRvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'mRvLevel'", RecyclerView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mRvCheck = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'mRvCheck'", RecyclerView.class);
    target.mTvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQualitySafetyTagFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.mRvLevel = null;
    target.mRvType = null;
    target.mRvCheck = null;
    target.mTvReset = null;
    target.mTvSubmit = null;
  }
}
