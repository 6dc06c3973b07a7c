/*
 * Binds the view fields of AddMeasureProjectFragment to views found by id in a root view, and
 * clears them again. The constructor looks up each id in source and casts the view to the field's
 * widget type; ButterKnife's findRequiredViewAsType throws if a view is missing or has another
 * type. Between construction and unbind() the fragment's fields point into the layout under
 * source. unbind() may run only once, because a second call throws.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class AddMeasureProjectFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it is set to null by unbind(), which is how a
   * repeated unbind is detected.
   */
  private AddMeasureProjectFragment target;

  @UiThread
  public AddMeasureProjectFragment_ViewBinding(AddMeasureProjectFragment target, View source) {
    this.target = target;

    // Every id except tv_title and tv_line is named through the app's R class, so these lookups
    // resolve against the app's own layout ids.
    target.llBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Unqualified R here is the imported io.rong.imkit.R, so tv_title and, further down, tv_line
    // are looked up with that library's id constants, not the app's.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.et_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_people = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_price, "field 'et_price'", EditText.class);
    target.ll_chose = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose, "field 'll_chose'", LinearLayout.class);
    target.iv_chose = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_chose, "field 'iv_chose'", ImageView.class);
    target.gv_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.gv_name, "field 'gv_name'", GridView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.rv_img = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.ll_project_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project_name, "field 'll_project_name'", LinearLayout.class);
    target.ll_industry_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_industry_name, "field 'll_industry_name'", LinearLayout.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_industry_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_industry_name, "field 'tv_industry_name'", TextView.class);
    target.iv_project_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_project_name, "field 'iv_project_name'", ImageView.class);
    target.iv_industry_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_industry_name, "field 'iv_industry_name'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMeasureProjectFragment target = this.target;
    // Fails fast on a second unbind, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference to the fragment before its fields are cleared, so the
    // binding object no longer keeps the fragment reachable.
    this.target = null;

    // Nulling every bound field keeps the fragment from holding the old view tree once that view
    // is gone; after this, any use of these fields reads null until the fragment is bound again.
    target.llBack = null;
    target.tvTitle = null;
    target.btn_submit = null;
    target.et_remark = null;
    target.tv_people = null;
    target.tv_name = null;
    target.et_price = null;
    target.ll_chose = null;
    target.iv_chose = null;
    target.gv_name = null;
    target.ll_name = null;
    target.rv_img = null;
    target.tv_line = null;
    target.ll_project_name = null;
    target.ll_industry_name = null;
    target.tv_project_name = null;
    target.tv_industry_name = null;
    target.iv_project_name = null;
    target.iv_industry_name = null;
  }
}
