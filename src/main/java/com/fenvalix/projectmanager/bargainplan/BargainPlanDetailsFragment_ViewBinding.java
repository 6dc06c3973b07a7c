/*
 * Connects BargainPlanDetailsFragment's annotated view fields to the views of an inflated layout
 * and later disconnects them. The constructor looks up each id in the source view with
 * Utils.findRequiredViewAsType, which fails with the field name in its message when a view is
 * absent or of the wrong type, and stores the result in the matching field. unbind clears the
 * target reference first, then nulls every bound field, so the fragment holds no views after it.
 */
package com.fenvalix.projectmanager.bargainplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.AlignTextView;

public class BargainPlanDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private BargainPlanDetailsFragment target;

  @UiThread
  public BargainPlanDetailsFragment_ViewBinding(BargainPlanDetailsFragment target, View source) {
    this.target = target;

    // Each id matches the BindView annotation on the field; the quoted text names that field in
    // the failure message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvBargainPlanName = Utils.findRequiredViewAsType(source, R.id.tv_bargain_plan_name, "field 'tvBargainPlanName'", AlignTextView.class);
    target.tvBargainPlanDescrible = Utils.findRequiredViewAsType(source, R.id.tv_bargain_plan_describle, "field 'tvBargainPlanDescrible'", AlignTextView.class);
    target.tvApproveName = Utils.findRequiredViewAsType(source, R.id.tv_approve_name, "field 'tvApproveName'", TextView.class);
    target.tvBargainType = Utils.findRequiredViewAsType(source, R.id.tv_bargain_type, "field 'tvBargainType'", TextView.class);
    target.tvPlanSignTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_sign_time, "field 'tvPlanSignTime'", TextView.class);
    target.tvSubmitName = Utils.findRequiredViewAsType(source, R.id.tv_submit_name, "field 'tvSubmitName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainPlanDetailsFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvBargainPlanName = null;
    target.tvBargainPlanDescrible = null;
    target.tvApproveName = null;
    target.tvBargainType = null;
    target.tvPlanSignTime = null;
    target.tvSubmitName = null;
    target.tvState = null;
  }
}
