/*
 * Wires the view fields of AddProjectMemberFragment. The constructor looks up each required view
 * in the inflated layout and assigns it to the matching field, and unbind clears all of them. The
 * title view's id comes from the R class imported from io.rong.imkit, while every other id comes
 * from the app's own R.
 */
package com.fenvalix.projectmanager.projectmember;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AddProjectMemberFragment_ViewBinding implements Unbinder {
  private AddProjectMemberFragment target;

  @UiThread
  public AddProjectMemberFragment_ViewBinding(AddProjectMemberFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when a view is missing or of
    // another type, so the layout must contain every one of these ids.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    target.tvDepartmentNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department_name_show, "field 'tvDepartmentNameShow'", TextView.class);
    target.ivSelectDeparmentName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_deparment_name, "field 'ivSelectDeparmentName'", ImageView.class);
    target.rlDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_department, "field 'rlDepartment'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnSureSign = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_sure_sign, "field 'btnSureSign'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProjectMemberFragment target = this.target;
    // A second unbind throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views from the destroyed layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvDepartmentName = null;
    target.tvDepartmentNameShow = null;
    target.ivSelectDeparmentName = null;
    target.rlDepartment = null;
    target.rv = null;
    target.btnSureSign = null;
  }
}
