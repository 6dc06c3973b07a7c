/*
 * Wires the views of a fragment's inflated layout to that fragment's fields with ButterKnife, and
 * clears them again. The constructor finds seventeen views by resource id under the given source
 * view and assigns each one, as its expected type, to a field of the target. unbind() nulls those
 * same fields and drops the target reference. Binding must happen first, and unbind() works only
 * once.
 */
package com.fenvalix.projectmanager.newoa.reimbursement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class NewReimbursementAddFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null means the bindings were already
   * cleared.
   */
  private NewReimbursementAddFragment target;

  /**
   * Must run on the main thread. Each lookup is required, so a layout that lacks one of these ids,
   * or has a view of another type there, makes construction throw. The quoted "field" string is
   * the name ButterKnife puts in that error message.
   */
  @UiThread
  public NewReimbursementAddFragment_ViewBinding(NewReimbursementAddFragment target,
      View source) {
    this.target = target;

    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    // From here on, some field names differ from their ids (mLlDeputyTitle is bound to
    // ll_deputy_title). A rename must change both the id and the description string.
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    target.ll_fee_type = Utils.findRequiredViewAsType(source, R.id.ll_fee_type, "field 'll_fee_type'", LinearLayout.class);
    target.tv_fee_type = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tv_fee_type'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.rv_form = Utils.findRequiredViewAsType(source, R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'll_form'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReimbursementAddFragment target = this.target;
    // A second unbind() fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the guard above catches every
    // later call.
    this.target = null;

    // Nulling lets the view hierarchy be garbage-collected while the fragment lives on. Fragment
    // code that reads these fields after unbinding gets null.
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_approve_parent = null;
    target.mLlDeputyTitle = null;
    target.mTvDeputyTitle = null;
    target.mTvPositiveTitle = null;
    target.ll_fee_type = null;
    target.tv_fee_type = null;
    target.ll_time = null;
    target.tv_time = null;
    target.ll_pay_type = null;
    target.tv_pay_type = null;
    target.rv_form = null;
    target.ll_form = null;
  }
}
