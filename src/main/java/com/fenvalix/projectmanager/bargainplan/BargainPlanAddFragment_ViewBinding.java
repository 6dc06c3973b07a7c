/*
 * Binds the fragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each of the fourteen ids in source with Utils.findRequiredViewAsType, which
 * checks that the view exists and has the expected class and names the field in its error. unbind
 * may run only once; after it the fragment's view fields are all null.
 */
package com.fenvalix.projectmanager.bargainplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class BargainPlanAddFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private BargainPlanAddFragment target;

  @UiThread
  public BargainPlanAddFragment_ViewBinding(BargainPlanAddFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here at bind time rather
    // than later at first use in the fragment.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etBargainPlanName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_bargain_plan_name, "field 'etBargainPlanName'", EditText.class);
    target.etBargainPlanDescrible = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_bargain_plan_describle, "field 'etBargainPlanDescrible'", EditText.class);
    target.tvApproveName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_name, "field 'tvApproveName'", TextView.class);
    target.llSelectApprover = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_approver, "field 'llSelectApprover'", LinearLayout.class);
    target.tvCopyName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_copy_name, "field 'tvCopyName'", TextView.class);
    target.llSelectCopyTo = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_copy_to, "field 'llSelectCopyTo'", LinearLayout.class);
    target.tvPlanTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_plan_time, "field 'tvPlanTime'", TextView.class);
    target.llPlanSignTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_plan_sign_time, "field 'llPlanSignTime'", LinearLayout.class);
    target.tvSubmitName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit_name, "field 'tvSubmitName'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainPlanAddFragment target = this.target;
    // A second unbind throws instead of passing silently; clearing this.target on the next line is
    // what makes the check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds views after unbinding; code that
    // reads a field afterwards gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etBargainPlanName = null;
    target.etBargainPlanDescrible = null;
    target.tvApproveName = null;
    target.llSelectApprover = null;
    target.tvCopyName = null;
    target.llSelectCopyTo = null;
    target.tvPlanTime = null;
    target.llPlanSignTime = null;
    target.tvSubmitName = null;
    target.btnSubmit = null;
  }
}
