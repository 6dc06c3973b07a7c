/*
 * Wires NewFinancePayFormDetailFragment to its layout. The constructor resolves twenty-nine views
 * by id from the root view and assigns each to the matching fragment field, and unbind clears
 * every one of those fields again. Between the two calls the fragment can use the views directly
 * through its fields. After unbind each field reads null, so any code touching them then must cope
 * with null.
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

public class NewFinancePayFormDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; a null value marks the binding as already
   * cleared.
   */
  private NewFinancePayFormDetailFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws an exception naming the
   * field from its description string when the id is absent under source or the view has another
   * class. A layout missing any of these views therefore fails here, at binding time, rather than
   * later when the field is used.
   */
  @UiThread
  public NewFinancePayFormDetailFragment_ViewBinding(NewFinancePayFormDetailFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id comes from the io.rong.imkit resource class, not the app's own R, so the
    // inflated layout has to contain a view carrying that library id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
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
    target.ll_pass_or_not = Utils.findRequiredViewAsType(source, R.id.ll_pass_or_not, "field 'll_pass_or_not'", LinearLayout.class);
    target.iv_have_read = Utils.findRequiredViewAsType(source, R.id.iv_have_read, "field 'iv_have_read'", ImageView.class);
    target.ll_opinion1 = Utils.findRequiredViewAsType(source, R.id.ll_opinion1, "field 'll_opinion1'", LinearLayout.class);
    target.ll_opinion2 = Utils.findRequiredViewAsType(source, R.id.ll_opinion2, "field 'll_opinion2'", LinearLayout.class);
    target.et_opinion1 = Utils.findRequiredViewAsType(source, R.id.et_opinion1, "field 'et_opinion1'", EditText.class);
    target.et_opinion2 = Utils.findRequiredViewAsType(source, R.id.et_opinion2, "field 'et_opinion2'", EditText.class);
    target.btn_abandon = Utils.findRequiredViewAsType(source, R.id.btn_abandon, "field 'btn_abandon'", Button.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.ll_chose_approve1 = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve1, "field 'll_chose_approve1'", LinearLayout.class);
    target.rv_form_advance = Utils.findRequiredViewAsType(source, R.id.rv_form_advance, "field 'rv_form_advance'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local lets the method keep working on the fragment after this.target
    // is cleared just below.
    NewFinancePayFormDetailFragment target = this.target;
    // unbind is one-shot: a repeat call finds null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding none of the old layout's views. Any
    // field added to the constructor needs a matching line here, or it keeps its view after
    // unbind.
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
    target.ll_pass_or_not = null;
    target.iv_have_read = null;
    target.ll_opinion1 = null;
    target.ll_opinion2 = null;
    target.et_opinion1 = null;
    target.et_opinion2 = null;
    target.btn_abandon = null;
    target.ivIconSet = null;
    target.ll_approve_parent = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_look_help = null;
    target.ll_chose_approve1 = null;
    target.rv_form_advance = null;
  }
}
