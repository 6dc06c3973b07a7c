/*
 * Connects OrganizationalStructureFirstFragment's annotated view fields to the views in its
 * layout. The constructor finds each required view by id, checks its type, and assigns it to the
 * matching fragment field. Together they cover the toolbar views, the search box, the department
 * list, the two create buttons and the container layout. unbind nulls every one of those fields
 * and drops the fragment reference, so a second unbind call throws IllegalStateException instead
 * of running twice.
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

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

public class OrganizationalStructureFirstFragment_ViewBinding implements Unbinder {
  /**
   * Held only between the constructor and unbind; its being null is what marks the binding as
   * cleared.
   */
  private OrganizationalStructureFirstFragment target;

  @UiThread
  public OrganizationalStructureFirstFragment_ViewBinding(OrganizationalStructureFirstFragment target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of a different class fails while binding
    // instead of later when the field is used.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    // The search box is bound as the project's own ClearEditText, so the layout must declare that
    // class for the type check to pass.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnCreatDepartment = Utils.findRequiredViewAsType(source, R.id.btn_creat_department, "field 'btnCreatDepartment'", Button.class);
    target.btnCreatNewEmployee = Utils.findRequiredViewAsType(source, R.id.btn_creat_new_employee, "field 'btnCreatNewEmployee'", Button.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalStructureFirstFragment target = this.target;
    // Binding can be cleared only once; the target is taken into a local before the field is set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so the fragment no longer keeps the old view tree reachable
    // after unbind.
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.ivShadow = null;
    target.search = null;
    target.rv = null;
    target.btnCreatDepartment = null;
    target.btnCreatNewEmployee = null;
    target.ll = null;
  }
}
