/*
 * Binds twelve views of a fragment's layout to that fragment's fields with ButterKnife and
 * releases them. The constructor looks up each id under the source view and casts it to the
 * field's type. unbind() nulls every field once and then refuses a repeat.
 */
package com.fenvalix.projectmanager.newoa.reimbursement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class NewReimbursementDetailFragment_ViewBinding implements Unbinder {
  private NewReimbursementDetailFragment target;

  /**
   * Runs on the main thread. A missing id, or a view of a different type, makes construction throw
   * an error that names the quoted field.
   */
  @UiThread
  public NewReimbursementDetailFragment_ViewBinding(NewReimbursementDetailFragment target,
      View source) {
    this.target = target;

    // This binding, unlike the add fragment's, has an ImageView. Here tv_positive_title is bound
    // under its own id name, not as mTvPositiveTitle.
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.rv_form = Utils.findRequiredViewAsType(source, R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'll_form'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_positive_title = Utils.findRequiredViewAsType(source, R.id.tv_positive_title, "field 'tv_positive_title'", TextView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_fee_type = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tv_fee_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, or these fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewReimbursementDetailFragment target = this.target;
    // The guard makes unbind() one-shot: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the fragment outlive its view without keeping it alive. After
    // this point these fields read as null.
    target.ivIconSet = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_look_help = null;
    target.rv_form = null;
    target.ll_form = null;
    target.tv_code = null;
    target.tv_positive_title = null;
    target.tv_subtitle = null;
    target.tv_fee_type = null;
    target.tv_time = null;
    target.tv_pay_type = null;
  }
}
