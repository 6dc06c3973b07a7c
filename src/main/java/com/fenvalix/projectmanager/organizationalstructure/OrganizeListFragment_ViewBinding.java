/*
 * Wires an OrganizeListFragment to its layout: the constructor looks up fifteen views in the given
 * root and stores each in a field of the fragment, and unbind clears the same fields so the
 * fragment stops holding those views. The constructor must run before the fragment touches those
 * fields, and unbind may run only once per binding.
 */
package com.fenvalix.projectmanager.organizationalstructure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.utils.ClearEditText;

import io.rong.imkit.R;

public class OrganizeListFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private OrganizeListFragment target;

  @UiThread
  public OrganizeListFragment_ViewBinding(OrganizeListFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // tv_title here, and tv_line below, are resolved through the imported io.rong.imkit R class,
    // while every other id uses the fully qualified app R class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.search, "field 'search'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.rvEmployee = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_employee, "field 'rvEmployee'", RecyclerView.class);
    target.btnEditDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_edit_department, "field 'btnEditDepartment'", Button.class);
    target.btnCreatDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_creat_department, "field 'btnCreatDepartment'", Button.class);
    target.btnCreatNewEmployee = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_creat_new_employee, "field 'btnCreatNewEmployee'", Button.class);
    target.ll = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'll'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    target.llCompanies = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_companies, "field 'llCompanies'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a repeat call
    // finds null and throws IllegalStateException instead of clearing again.
    OrganizeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same fifteen fields the constructor filled are released, one by one.
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.ivShadow = null;
    target.search = null;
    target.rv = null;
    target.rvEmployee = null;
    target.btnEditDepartment = null;
    target.btnCreatDepartment = null;
    target.btnCreatNewEmployee = null;
    target.ll = null;
    target.tvLine = null;
    target.tvDepartmentName = null;
    target.llCompanies = null;
  }
}
