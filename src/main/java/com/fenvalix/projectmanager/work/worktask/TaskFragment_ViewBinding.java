/*
 * Fills each view field of a TaskFragment from the given root view and clears them again on
 * unbind. Lookups go through Utils.findRequiredViewAsType, which fails with the quoted field
 * description when a view is missing or has another type.
 */
package com.fenvalix.projectmanager.work.worktask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private TaskFragment target;

  @UiThread
  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id comes from the imported io.rong.imkit.R class, while the other lookups name
    // com.fenvalix.projectmanager.R explicitly.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.llQualityCheck = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_quality_check, "field 'llQualityCheck'", LinearLayout.class);
    target.llSafetyCheck = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_safety_check, "field 'llSafetyCheck'", LinearLayout.class);
    target.cv_task = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.cv_task, "field 'cv_task'", CardView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // on to the fragment.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment stops referencing
    // the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.llQualityCheck = null;
    target.llSafetyCheck = null;
    target.cv_task = null;
    target.tv_text = null;
  }
}
