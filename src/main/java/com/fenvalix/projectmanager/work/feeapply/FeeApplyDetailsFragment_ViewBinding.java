/*
 * Resolves the views of the fee-application details screen into the fields of a
 * FeeApplyDetailsFragment and releases them later. Besides the applicant, amount, type, time and
 * attachment views, it binds approval controls (agree and disagree buttons, approval remarks, a
 * have-read marker), so one layout carries both the read-only details and the approver's actions.
 * Lookups happen all at once in the constructor, and unbind nulls the same 35 fields. The target
 * reference set at construction and cleared on unbind is the only state, and it makes a second
 * unbind throw.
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

/**
 * Gives the fragment one call, unbind, to drop every reference to the details views.
 */
public class FeeApplyDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; becomes null on the first unbind and stays null, which is how the binding
   * knows it is spent.
   */
  private FeeApplyDetailsFragment target;

  /**
   * Must be created on the main thread. Lookups run top to bottom; the first missing id or wrongly
   * typed view throws with its quoted field name, so fields above it are set and the rest stay
   * unassigned.
   */
  @UiThread
  public FeeApplyDetailsFragment_ViewBinding(FeeApplyDetailsFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Uses the io.rong.imkit R class for the title id, so the layout must hold a view with that
    // library id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvApplyPerson = Utils.findRequiredViewAsType(source, R.id.tv_apply_person, "field 'tvApplyPerson'", TextView.class);
    target.tvApplyDepart = Utils.findRequiredViewAsType(source, R.id.tv_apply_depart, "field 'tvApplyDepart'", TextView.class);
    // Unlike the entry and editing bindings, the amount at et_money1 only needs to be a plain
    // EditText here, not SecondEditText.
    target.etMoney1 = Utils.findRequiredViewAsType(source, R.id.et_money1, "field 'etMoney1'", EditText.class);
    target.etMoney2 = Utils.findRequiredViewAsType(source, R.id.et_money2, "field 'etMoney2'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", Button.class);
    target.btnDisagree = Utils.findRequiredViewAsType(source, R.id.btn_disagree, "field 'btnDisagree'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // Each approval-related view in this block is required, so a details layout without the
    // approval controls cannot be bound even when they would stay hidden.
    target.ivHaveRead = Utils.findRequiredViewAsType(source, R.id.iv_have_read, "field 'ivHaveRead'", ImageView.class);
    target.etApproveRemark = Utils.findRequiredViewAsType(source, R.id.et_approve_remark, "field 'etApproveRemark'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.etLastApproveRemark = Utils.findRequiredViewAsType(source, R.id.et_last_approve_remark, "field 'etLastApproveRemark'", EditText.class);
    target.llLastRemark = Utils.findRequiredViewAsType(source, R.id.ll_last_remark, "field 'llLastRemark'", LinearLayout.class);
    // Required as a TextView under the id upper; the field name and the id match here, so the
    // error text names 'upper'.
    target.upper = Utils.findRequiredViewAsType(source, R.id.upper, "field 'upper'", TextView.class);
    target.llLowerMoney = Utils.findRequiredViewAsType(source, R.id.ll_lower_money, "field 'llLowerMoney'", LinearLayout.class);
    target.llUpperMoney = Utils.findRequiredViewAsType(source, R.id.ll_upper_money, "field 'llUpperMoney'", LinearLayout.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    // These two reuse the ids tv_fee_type and tv_time that the other bindings store in tvFeeType
    // and tvTime, but here the fields keep the underscore names.
    target.tv_fee_type = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tv_fee_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_other_remark = Utils.findRequiredViewAsType(source, R.id.tv_other_remark, "field 'tv_other_remark'", TextView.class);
    // Looked up through the et_reason and et_detail ids but stored as TextView; because EditText
    // extends TextView, the lookup succeeds whether the layout puts an EditText or a TextView
    // there, and the error text names the field, e.g. 'tv_reason', not the id.
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'tv_reason'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'tv_detail'", TextView.class);
    target.rv_form = Utils.findRequiredViewAsType(source, R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'll_form'", LinearLayout.class);
    // Photo list and its container for attachments; required like every other view, so the layout
    // must include them even when an application has no pictures.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
  }

  /**
   * Subclass overrides must call this, otherwise the details views stay referenced by the
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below after the binding's own
    // reference is dropped.
    FeeApplyDetailsFragment target = this.target;
    // Throws on any call after the first, so the fragment must unbind this binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 35 fields set in the constructor; a new binding line needs a matching null
    // assignment here, or that view stays held after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvApplyPerson = null;
    target.tvApplyDepart = null;
    target.etMoney1 = null;
    target.etMoney2 = null;
    target.btnSubmit = null;
    target.btnAgree = null;
    target.btnDisagree = null;
    target.llBtn = null;
    target.ivHaveRead = null;
    target.etApproveRemark = null;
    target.llRemark = null;
    target.etLastApproveRemark = null;
    target.llLastRemark = null;
    target.upper = null;
    target.llLowerMoney = null;
    target.llUpperMoney = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_look_help = null;
    target.tv_code = null;
    target.mTvPositiveTitle = null;
    target.mTvDeputyTitle = null;
    target.tv_fee_type = null;
    target.tv_time = null;
    target.tv_other_remark = null;
    target.tv_reason = null;
    target.tv_detail = null;
    target.rv_form = null;
    target.ll_form = null;
    target.rvPhoto = null;
    target.llAccessory = null;
  }
}
