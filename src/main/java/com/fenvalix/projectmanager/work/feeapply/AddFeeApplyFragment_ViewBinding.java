/*
 * Looks up the views of the fee-application entry screen inside an inflated root view and stores
 * each one in a field of an AddFeeApplyFragment, then clears those fields again when asked. The
 * constructor does every lookup at once, so the fragment's layout must already be inflated into
 * source when the binding is created. unbind undoes exactly the same set of fields and works only
 * once per binding instance. The single target reference is the only state kept: the constructor
 * sets it and unbind nulls it, which is how a repeated unbind is detected.
 */
package com.fenvalix.projectmanager.work.feeapply;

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
import com.fenvalix.projectmanager.widget.SecondEditText;

/**
 * Implements the library's Unbinder contract so the owning fragment can release all of its view
 * references with one call.
 */
public class AddFeeApplyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in; non-null from construction until the first unbind, after which null
   * marks this binding as spent.
   */
  private AddFeeApplyFragment target;

  /**
   * Touches views, so it must run on the main thread. Each lookup searches source's hierarchy for
   * the id and throws, naming the quoted field, when the id is absent or the view is not of the
   * requested class. A layout missing any of these 30 views therefore stops binding at that field,
   * and fields assigned before it keep their views.
   */
  @UiThread
  public AddFeeApplyFragment_ViewBinding(AddFeeApplyFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The title id is read from the io.rong.imkit R class rather than the app's R, but the lookup
    // still needs a view carrying that id under source.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvApplyPerson = Utils.findRequiredViewAsType(source, R.id.tv_apply_person, "field 'tvApplyPerson'", TextView.class);
    target.tvApplyDepart = Utils.findRequiredViewAsType(source, R.id.tv_apply_depart, "field 'tvApplyDepart'", TextView.class);
    target.tvApprovePerson = Utils.findRequiredViewAsType(source, R.id.tv_approve_person, "field 'tvApprovePerson'", TextView.class);
    target.llApprove = Utils.findRequiredViewAsType(source, R.id.ll_approve, "field 'llApprove'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvFeeType = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tvFeeType'", TextView.class);
    target.ivFeeArrow = Utils.findRequiredViewAsType(source, R.id.iv_fee_Arrow, "field 'ivFeeArrow'", ImageView.class);
    // Requested as the app's SecondEditText widget, so the view at et_money1 must be that class or
    // a subclass; etMoney2 below only has to be a plain EditText.
    target.etMoney1 = Utils.findRequiredViewAsType(source, R.id.et_money1, "field 'etMoney1'", SecondEditText.class);
    target.llLowerMoney = Utils.findRequiredViewAsType(source, R.id.ll_lower_money, "field 'llLowerMoney'", LinearLayout.class);
    target.etMoney2 = Utils.findRequiredViewAsType(source, R.id.et_money2, "field 'etMoney2'", EditText.class);
    target.llUpperMoney = Utils.findRequiredViewAsType(source, R.id.ll_upper_money, "field 'llUpperMoney'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    // Although named like a text view, this field is requested as an EditText, so the layout view
    // at tv_other_remark must be editable or binding fails here.
    target.tv_other_remark = Utils.findRequiredViewAsType(source, R.id.tv_other_remark, "field 'tv_other_remark'", EditText.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
  }

  /**
   * Overrides must call this implementation, otherwise the fields set by the constructor stay
   * referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying into a local before this.target is cleared lets the method keep reaching the
    // fragment's fields after the binding has dropped its own reference.
    AddFeeApplyFragment target = this.target;
    // A second call finds null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment keeps no view from
    // the old hierarchy; a field added to the constructor also has to be added to this list.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvApplyPerson = null;
    target.tvApplyDepart = null;
    target.tvApprovePerson = null;
    target.llApprove = null;
    target.tvTime = null;
    target.tvFeeType = null;
    target.ivFeeArrow = null;
    target.etMoney1 = null;
    target.llLowerMoney = null;
    target.etMoney2 = null;
    target.llUpperMoney = null;
    target.btnSubmit = null;
    target.ivAddPicture = null;
    target.rv_image = null;
    target.mLlDeputyTitle = null;
    target.mTvDeputyTitle = null;
    target.mTvPositiveTitle = null;
    target.tv_other_remark = null;
    target.et_reason = null;
    target.et_detail = null;
    target.ll_approve_parent = null;
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
  }
}
