/*
 * Fills the view fields of an AddCheckingTeamFragment from an inflated layout and later clears
 * them. The constructor looks up each of the thirteen views by resource ID under the given root
 * and assigns it to the matching fragment field. unbind() nulls the same fields and drops the
 * fragment reference, so one binding instance can be unbound only once.
 */
package com.fenvalix.projectmanager.sign;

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

import com.fenvalix.projectmanager.R;

public class AddCheckingTeamFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind() sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private AddCheckingTeamFragment target;

  /**
   * Each lookup is a required one: if an ID is missing under source, or the view found there is
   * not of the requested class, ButterKnife's Utils throws an exception whose message names the
   * field. A layout change therefore breaks binding at once instead of leaving a null field.
   */
  @UiThread
  public AddCheckingTeamFragment_ViewBinding(AddCheckingTeamFragment target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.llSelectDepartment = Utils.findRequiredViewAsType(source, R.id.ll_select_department, "field 'llSelectDepartment'", LinearLayout.class);
    target.tvCheckingMember = Utils.findRequiredViewAsType(source, R.id.tv_checking_member, "field 'tvCheckingMember'", TextView.class);
    target.llNoCheckingMember = Utils.findRequiredViewAsType(source, R.id.ll_no_checking_member, "field 'llNoCheckingMember'", LinearLayout.class);
    target.tvSetPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_set_principal, "field 'tvSetPrincipal'", TextView.class);
    target.llSetPrincipal = Utils.findRequiredViewAsType(source, R.id.ll_set_principal, "field 'llSetPrincipal'", LinearLayout.class);
    target.btnSurePrinter = Utils.findRequiredViewAsType(source, R.id.btn_sure_printer, "field 'btnSurePrinter'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCheckingTeamFragment target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the destroyed view hierarchy be released while the fragment object
    // itself lives on.
    target.tvLeft = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvDepartment = null;
    target.llSelectDepartment = null;
    target.tvCheckingMember = null;
    target.llNoCheckingMember = null;
    target.tvSetPrincipal = null;
    target.llSetPrincipal = null;
    target.btnSurePrinter = null;
    target.etName = null;
  }
}
