/*
 * Binds the fragment's annotated view fields to views in an inflated layout and releases them
 * again. The constructor looks up each id in the source view and assigns it to the matching field,
 * cast to the declared class. unbind nulls every such field and drops the stored target, so the
 * binding can be cleared only once.
 */
package com.fenvalix.projectmanager.newqualitysafety.fragment;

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

import io.rong.imkit.R;

public class NewQualitySafetyScreenFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a second call.
   */
  private NewQualitySafetyScreenFragment target;

  @UiThread
  public NewQualitySafetyScreenFragment_ViewBinding(NewQualitySafetyScreenFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class, so a layout change surfaces here at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is looked up through the imported io.rong.imkit.R. Every other id uses
    // com.fenvalix.projectmanager.R explicitly.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.mTvDutyUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_duty_unit, "field 'mTvDutyUnit'", TextView.class);
    target.mLlSelectDutyUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_duty_unit, "field 'mLlSelectDutyUnit'", LinearLayout.class);
    target.mRvStatus = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_status, "field 'mRvStatus'", RecyclerView.class);
    target.mRvLevel = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_level, "field 'mRvLevel'", RecyclerView.class);
    target.mRvType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mRvCheck = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_check, "field 'mRvCheck'", RecyclerView.class);
    target.mRvApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_approve, "field 'mRvApprove'", RecyclerView.class);
    target.mTvTimeStart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time_start, "field 'mTvTimeStart'", TextView.class);
    target.mTvTimeDivider = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time_divider, "field 'mTvTimeDivider'", TextView.class);
    target.mTvTimeEnd = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time_end, "field 'mTvTimeEnd'", TextView.class);
    target.mRlChooseTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_choose_time, "field 'mRlChooseTime'", RelativeLayout.class);
    target.mTvReset = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_reset, "field 'mTvReset'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the fields below can still
    // be nulled after this.target is set to null.
    NewQualitySafetyScreenFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the fragment is null, so view access after unbind fails
    // with NullPointerException rather than reaching a detached view.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.mTvDutyUnit = null;
    target.mLlSelectDutyUnit = null;
    target.mRvStatus = null;
    target.mRvLevel = null;
    target.mRvType = null;
    target.mRvCheck = null;
    target.mRvApprove = null;
    target.mTvTimeStart = null;
    target.mTvTimeDivider = null;
    target.mTvTimeEnd = null;
    target.mRlChooseTime = null;
    target.mTvReset = null;
    target.mTvSubmit = null;
  }
}
