/*
 * Binds the views of AddQualityOrSafetyFragment's layout into the fragment's fields and later
 * clears them. The constructor looks up each view by id in the given root View and casts it to the
 * field's type, so it must run after the layout has been inflated. unbind nulls the same fields
 * and may run only once per binding. Ids come from two R classes: the imported io.rong.imkit.R
 * supplies ids such as iv_back, tv_title, rv and rg, and the app's own R supplies the rest.
 */
package com.fenvalix.projectmanager.qualitysafety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.AlignTextView;

import io.rong.imkit.R;

public class AddQualityOrSafetyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. It is null afterwards, which is how unbind
   * detects a second call.
   */
  private AddQualityOrSafetyFragment target;

  @UiThread
  public AddQualityOrSafetyFragment_ViewBinding(AddQualityOrSafetyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view has another type. A layout missing any of these ids therefore
    // fails at bind time rather than on later use.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.ivIconSet, "field 'ivIconSet'", ImageView.class);
    // Label views are the custom AlignTextView, while their value views are plain TextView, or
    // EditText for the check content and result. The layout's view types must match these classes.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", AlignTextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.rlSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_select_project_name, "field 'rlSelectProjectName'", RelativeLayout.class);
    target.tvCheckType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_type, "field 'tvCheckType'", AlignTextView.class);
    target.tvCheckTypeShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_type_show, "field 'tvCheckTypeShow'", TextView.class);
    target.rlSelectCheckType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_select_check_type, "field 'rlSelectCheckType'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'tvDate'", AlignTextView.class);
    target.tvDateShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date_show, "field 'tvDateShow'", TextView.class);
    target.rlSelectDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_select_date, "field 'rlSelectDate'", RelativeLayout.class);
    target.tvCheckContent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_content, "field 'tvCheckContent'", AlignTextView.class);
    target.tvCheckContentShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_content_show, "field 'tvCheckContentShow'", EditText.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_result, "field 'tvCheckResult'", AlignTextView.class);
    target.tvCheckResultShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_check_result_show, "field 'tvCheckResultShow'", EditText.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_picture, "field 'tvPicture'", AlignTextView.class);
    // iv_add_picture, rv, rg and ll_parent resolve through io.rong.imkit.R like the title bar ids,
    // not through the app's R.
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvPass = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pass, "field 'tvPass'", AlignTextView.class);
    target.rbYes = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQualityOrSafetyFragment target = this.target;
    // Clearing target before touching the fields makes a second unbind throw instead of acting on
    // a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment keeps no view references
    // after unbind. Any field added to the constructor needs a matching line here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProjectName = null;
    target.tvProjectNameShow = null;
    target.rlSelectProjectName = null;
    target.tvCheckType = null;
    target.tvCheckTypeShow = null;
    target.rlSelectCheckType = null;
    target.tvDate = null;
    target.tvDateShow = null;
    target.rlSelectDate = null;
    target.tvCheckContent = null;
    target.tvCheckContentShow = null;
    target.tvCheckResult = null;
    target.tvCheckResultShow = null;
    target.tvPicture = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.tvPass = null;
    target.rbYes = null;
    target.rbNo = null;
    target.rg = null;
    target.ll_parent = null;
  }
}
