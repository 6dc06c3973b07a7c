/*
 * Fills the list fragment's view fields from its inflated layout and releases them on unbind;
 * ButterKnife.bind in the fragment's onCreateView creates this binding. Each lookup requires the
 * view to exist with the expected type, so a missing or mismatched id fails at bind time rather
 * than later as a null field. The title id comes from the io.rong.imkit R class and the add icon
 * from ic_icon_set, matching the fragment's @BindView annotations.
 */
package com.fenvalix.projectmanager.qualityassessment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class QualityAssessmentListFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field first, so a second call throws IllegalStateException instead of
   * nulling the fields twice.
   */
  private QualityAssessmentListFragment target;

  @UiThread
  public QualityAssessmentListFragment_ViewBinding(QualityAssessmentListFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ic_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvClearCondition = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_clear_condition, "field 'tvClearCondition'", TextView.class);
    // The search box is bound as ClearEditText; the fragment attaches its debounced TextWatcher to
    // this instance in setListeners.
    target.et_search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.ll_screen = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    // dataListArrived switches the refresh layout and the no-data view between visible and gone,
    // so both must be present in the layout.
    target.refresh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.refresh, "field 'refresh'", MaterialRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_project_name, "field 'rlProjectName'", LinearLayout.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityAssessmentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvClearCondition = null;
    target.et_search = null;
    target.ll_screen = null;
    target.rv = null;
    target.refresh = null;
    target.llNoData = null;
    target.rlProjectName = null;
    target.projectNameTv = null;
  }
}
