/*
 * Looks up the views of a ProfessionsDetailsAddFragment layout and stores them in the fragment's
 * fields, then clears those fields again on unbind. The constructor fills every field from the
 * given root view and unbind nulls the same set, so construction must come first and unbind may
 * run only once.
 */
package com.fenvalix.projectmanager.bargain.profession;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ProfessionsDetailsAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled. It is non-null from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private ProfessionsDetailsAddFragment target;

  /**
   * Must run on the UI thread. Each lookup searches source for the id and fails with an error
   * naming the quoted field if the view is missing or, for the typed lookups, is not of the given
   * class.
   */
  @UiThread
  public ProfessionsDetailsAddFragment_ViewBinding(ProfessionsDetailsAddFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.listName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.list_name, "field 'listName'", EditText.class);
    target.ivSelectList = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_list, "field 'ivSelectList'", ImageView.class);
    target.llProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'llProject'", LinearLayout.class);
    // Bound as a plain View, so any view type under this id is accepted without a cast.
    target.lineProject = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.line_project, "field 'lineProject'");
    target.packageName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.package_name, "field 'packageName'", EditText.class);
    target.packageType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.package_type, "field 'packageType'", EditText.class);
    target.projectAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_amount, "field 'projectAmount'", EditText.class);
    target.projectUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_unit, "field 'projectUnit'", EditText.class);
    target.projectMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.project_money, "field 'projectMoney'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.remark, "field 'remark'", EditText.class);
    target.tvListName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_list_name, "field 'tvListName'", TextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.ivSelectUnitName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_unit_name, "field 'ivSelectUnitName'", ImageView.class);
  }

  /**
   * Subclasses that override this must call through, since this is where the fields are cleared. A
   * second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfessionsDetailsAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes the null check above reject a repeat call.
    this.target = null;

    // Dropping each view reference keeps the fragment from holding on to views after its layout is
    // gone.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.listName = null;
    target.ivSelectList = null;
    target.llProject = null;
    target.lineProject = null;
    target.packageName = null;
    target.packageType = null;
    target.projectAmount = null;
    target.projectUnit = null;
    target.projectMoney = null;
    target.remark = null;
    target.tvListName = null;
    target.tvUnitName = null;
    target.ivSelectUnitName = null;
  }
}
