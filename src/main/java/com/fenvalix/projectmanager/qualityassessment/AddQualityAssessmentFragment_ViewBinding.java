/*
 * Connects AddQualityAssessmentFragment's view fields to an inflated layout. The constructor looks
 * up each view by id inside the given source view and stores it, typed, on the target fragment.
 * unbind later nulls every one of those fields and drops the target. The constructor is marked for
 * the UI thread and needs the layout already inflated. unbind can succeed only once per binding
 * object.
 */
package com.fenvalix.projectmanager.qualityassessment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class AddQualityAssessmentFragment_ViewBinding implements Unbinder {
  private AddQualityAssessmentFragment target;

  @UiThread
  public AddQualityAssessmentFragment_ViewBinding(AddQualityAssessmentFragment target,
      View source) {
    // The target is kept only so that unbind can clear the same fields later.
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the requested type. The quoted field name only feeds that error message, so one missing
    // view aborts the whole binding.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.mTvApplicationName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_application_name, "field 'mTvApplicationName'", TextView.class);
    target.tv_depart_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_depart_name, "field 'tv_depart_name'", TextView.class);
    target.rl_unit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.rl_fenbu = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_fenbu, "field 'rl_fenbu'", RelativeLayout.class);
    target.tv_fenbu = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_fenbu, "field 'tv_fenbu'", TextView.class);
    target.et_buwei = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_buwei, "field 'et_buwei'", EditText.class);
    target.rl_principal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_principal, "field 'rl_principal'", RelativeLayout.class);
    target.tv_principal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_principal, "field 'tv_principal'", TextView.class);
    target.et_result = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_result, "field 'et_result'", EditText.class);
    target.rl_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    // The attachment view in the layout must be a MyRecyclerView or a subclass of it; a plain
    // RecyclerView would fail the type check.
    target.mRvAttachment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_attachment, "field 'mRvAttachment'", MyRecyclerView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The field is typed as TextView, so a Button or any other TextView subclass at this id also
    // satisfies the lookup.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mLlSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_project_name, "field 'mLlSelectProjectName'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQualityAssessmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the fragment no longer holds these views once its layout
    // is gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.mTvApplicationName = null;
    target.tv_depart_name = null;
    target.rl_unit = null;
    target.tv_unit = null;
    target.rl_fenbu = null;
    target.tv_fenbu = null;
    target.et_buwei = null;
    target.rl_principal = null;
    target.tv_principal = null;
    target.et_result = null;
    target.rl_time = null;
    target.tv_time = null;
    target.mRvAttachment = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;
    target.mTvProjectName = null;
    target.mLlSelectProjectName = null;
  }
}
