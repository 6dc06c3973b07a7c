/*
 * Binds PerformanceScoresFragment's four @BindView fields to views found in source, and unbind
 * sets them back to null. Each lookup is required, so a missing id or a view of another type fails
 * at bind time with an exception that names the field.
 */
package com.fenvalix.projectmanager.performance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class PerformanceScoresFragment_ViewBinding implements Unbinder {
  private PerformanceScoresFragment target;

  @UiThread
  public PerformanceScoresFragment_ViewBinding(PerformanceScoresFragment target, View source) {
    this.target = target;

    target.score_option_views = Utils.findRequiredViewAsType(source, R.id.ll_score_option, "field 'score_option_views'", LinearLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceScoresFragment target = this.target;
    // A second unbind throws; target is cleared before the fragment's view fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.score_option_views = null;
    target.tv_right = null;
    target.tv_title = null;
    target.iv_back = null;
  }
}
