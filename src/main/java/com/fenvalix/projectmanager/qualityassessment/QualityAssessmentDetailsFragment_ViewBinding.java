/*
 * Binds the details fragment's view fields to views found in the inflated layout, and clears them
 * again on unbind. The constructor looks up each required view by id under the source view and
 * casts it to the field's type. A layout that lacks one of these ids, or holds a view of another
 * type, therefore fails at bind time instead of leaving a null field. The title id is resolved
 * through the imported io.rong.imkit R class, and every other id through the app's own R. unbind
 * may run only once per binding: it detaches the fragment before nulling its fields.
 */
package com.fenvalix.projectmanager.qualityassessment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class QualityAssessmentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private QualityAssessmentDetailsFragment target;

  @UiThread
  public QualityAssessmentDetailsFragment_ViewBinding(QualityAssessmentDetailsFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.mTvApplicationName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_application_name, "field 'mTvApplicationName'", TextView.class);
    target.tv_depart_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_depart_name, "field 'tv_depart_name'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_fenbu = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_fenbu, "field 'tv_fenbu'", TextView.class);
    // et_buwei and et_result are bound as plain TextView, so the fragment reaches them only
    // through the TextView API.
    target.et_buwei = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_buwei, "field 'et_buwei'", TextView.class);
    target.tv_principal = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_principal, "field 'tv_principal'", TextView.class);
    target.et_result = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_result, "field 'et_result'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tv_time'", TextView.class);
    // The attachment list is bound as the app's MyRecyclerView type, so the rv_attachment entry in
    // the layout must be that class or a subclass of it.
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_attachment, "field 'rv'", MyRecyclerView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'mEtRemark'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.ll_attachment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_attachment, "field 'll_attachment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityAssessmentDetailsFragment target = this.target;
    // A repeated unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.mTvApplicationName = null;
    target.tv_depart_name = null;
    target.tv_unit = null;
    target.tv_fenbu = null;
    target.et_buwei = null;
    target.tv_principal = null;
    target.et_result = null;
    target.tv_time = null;
    target.rv = null;
    target.mEtRemark = null;
    target.mTvProjectName = null;
    target.ll_attachment = null;
  }
}
