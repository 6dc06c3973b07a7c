/*
 * Connects the four @BindView fields of ApproveWorkerDetailsFragment to views in a root view and
 * clears them again. The constructor looks up each view by id through ButterKnife's
 * findRequiredViewAsType, which fails when a view is missing or has another type. unbind nulls
 * those fields and drops the target.
 */
package com.fenvalix.projectmanager.approve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class ApproveWorkerDetailsFragment_ViewBinding implements Unbinder {
  private ApproveWorkerDetailsFragment target;

  @UiThread
  public ApproveWorkerDetailsFragment_ViewBinding(ApproveWorkerDetailsFragment target,
      View source) {
    this.target = target;

    target.tvExplainShow = Utils.findRequiredViewAsType(source, R.id.tv_explain_show, "field 'tvExplainShow'", TextView.class);
    target.tvListName = Utils.findRequiredViewAsType(source, R.id.tv_list_name, "field 'tvListName'", AlignTextView.class);
    target.tvPreNumber = Utils.findRequiredViewAsType(source, R.id.tv_pre_number, "field 'tvPreNumber'", AlignTextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApproveWorkerDetailsFragment target = this.target;
    // Clearing the target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExplainShow = null;
    target.tvListName = null;
    target.tvPreNumber = null;
    target.tv_right = null;
  }
}
