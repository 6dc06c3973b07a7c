/*
 * Binds the detail fragment's view fields to views found by id in its inflated layout, and clears
 * them again on unbind. The constructor fills every field and unbind nulls the same sixteen fields
 * and drops the target, so each instance can be unbound only once.
 */
package com.fenvalix.projectmanager.qualitysafety;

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

/**
 * Holds the fragment between bind and unbind so it knows which fields to clear.
 */
public class QualityOrSafetyDetailsFragment_ViewBinding implements Unbinder {
  private QualityOrSafetyDetailsFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view has another
   * type, and the quoted field name goes into its message. tv_title is resolved through the
   * imported R class and the other ids through the app's own R class.
   */
  @UiThread
  public QualityOrSafetyDetailsFragment_ViewBinding(QualityOrSafetyDetailsFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.tvCheckType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_type, "field 'tvCheckType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_content, "field 'tvCheckContent'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_picture, "field 'tvPicture'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", MyRecyclerView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_plan, "field 'llPlan'", LinearLayout.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException because the target is already null; nulling each
   * field drops the fragment's references to the views while the fragment itself lives on.
   */
  @Override
  @CallSuper
  public void unbind() {
    QualityOrSafetyDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProjectName = null;
    target.tvPass = null;
    target.tvCheckType = null;
    target.tvDate = null;
    target.tvCheckContent = null;
    target.tvCheckResult = null;
    target.tvPicture = null;
    target.rv = null;
    target.llDelete = null;
    target.llEdit = null;
    target.llPlan = null;
    target.ll_parent = null;
  }
}
