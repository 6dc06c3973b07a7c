/*
 * Binds the views of the HomeDataAcquisitionFragment layout into that fragment's fields, and later
 * clears them. The constructor looks up each id in the source view and casts it to the field's
 * widget type, so a missing or wrongly typed view fails at bind time. unbind drops the fragment
 * reference and sets every bound field to null. The constructor must run before unbind, and unbind
 * may run only once per instance.
 */
package com.fenvalix.projectmanager.dataacquisition;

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

import com.fenvalix.projectmanager.R;

public class HomeDataAcquisitionFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Once unbind clears it, a second unbind call can
   * detect that and throw.
   */
  private HomeDataAcquisitionFragment target;

  @UiThread
  public HomeDataAcquisitionFragment_ViewBinding(HomeDataAcquisitionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class. The quoted field name is used only in that error message.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, R.id.iv_select_project_name, "field 'ivSelectProjectName'", ImageView.class);
    target.rlProjectName = Utils.findRequiredViewAsType(source, R.id.rl_project_name, "field 'rlProjectName'", RelativeLayout.class);
    target.tvIndustryName = Utils.findRequiredViewAsType(source, R.id.tv_industry_name, "field 'tvIndustryName'", TextView.class);
    target.tvIndustryNameShow = Utils.findRequiredViewAsType(source, R.id.tv_industry_name_show, "field 'tvIndustryNameShow'", TextView.class);
    target.ivSelectIndustryName = Utils.findRequiredViewAsType(source, R.id.iv_select_industry_name, "field 'ivSelectIndustryName'", ImageView.class);
    target.rlIndustry = Utils.findRequiredViewAsType(source, R.id.rl_industry, "field 'rlIndustry'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local and the field is cleared before the views are released. A
    // repeated call therefore sees null and throws instead of silently running again.
    HomeDataAcquisitionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding views of a hierarchy that has been torn
    // down.
    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProjectName = null;
    target.tvProjectNameShow = null;
    target.ivSelectProjectName = null;
    target.rlProjectName = null;
    target.tvIndustryName = null;
    target.tvIndustryNameShow = null;
    target.ivSelectIndustryName = null;
    target.rlIndustry = null;
    target.rv = null;
  }
}
