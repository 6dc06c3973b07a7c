/*
 * Binds NewFinancePayFormFragment to its layout. Twenty-two views are fetched by id from the root
 * view and stored in the fragment's fields, and unbind sets all twenty-two back to null and
 * detaches the binding. Many field names match those in the detail fragment's binding, but some
 * ids are spelled differently here (R.id.ivBack, R.id.tv_right). Each binding therefore works only
 * with a layout that declares its own set of ids.
 */
package com.fenvalix.projectmanager.financialmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class NewFinancePayFormFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind relies on that to reject a second call.
   */
  private NewFinancePayFormFragment target;

  /**
   * Annotated to run on the UI thread. Each required lookup throws if the view is missing or of
   * the wrong class, naming the field from its description string.
   */
  @UiThread
  public NewFinancePayFormFragment_ViewBinding(NewFinancePayFormFragment target, View source) {
    this.target = target;

    // The back arrow is looked up under R.id.ivBack rather than iv_back, so the layout must
    // declare that exact id.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvRight is resolved from R.id.tv_right, the underscore form of the id, so the layout must
    // use that spelling.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rv_advance = Utils.findRequiredViewAsType(source, R.id.rv_advance, "field 'rv_advance'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_supplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tv_supplier'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    target.tv_price_small = Utils.findRequiredViewAsType(source, R.id.tv_price_small, "field 'tv_price_small'", TextView.class);
    target.tv_price_big = Utils.findRequiredViewAsType(source, R.id.tv_price_big, "field 'tv_price_big'", TextView.class);
    target.btn_finished = Utils.findRequiredViewAsType(source, R.id.btn_finished, "field 'btn_finished'", Button.class);
    target.rv_form = Utils.findRequiredViewAsType(source, R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'll_form'", LinearLayout.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFinancePayFormFragment target = this.target;
    // Throws on a second call, since the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any field added to the constructor needs a matching line here, or the fragment keeps that
    // view after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rv_advance = null;
    target.rv = null;
    target.tv_code = null;
    target.tv_supplier = null;
    target.tv_people = null;
    target.tv_department = null;
    target.tv_price_small = null;
    target.tv_price_big = null;
    target.btn_finished = null;
    target.rv_form = null;
    target.ll_form = null;
    target.et_remark = null;
    target.ll_code = null;
    target.ll_approve_parent = null;
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
  }
}
