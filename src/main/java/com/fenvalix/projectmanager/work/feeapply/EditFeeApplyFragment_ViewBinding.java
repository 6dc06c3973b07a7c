/*
 * Binds the views of the fee-application editing screen to the fields of an EditFeeApplyFragment
 * and later releases them. The constructor resolves all 32 views from the given root in one pass,
 * and unbind sets the same fields back to null. Compared with the entry-screen binding it also
 * resolves a form list and its container (rv_form, ll_form), so the editing layout must provide
 * those ids as well. The target field links the two methods: it is set on construction and cleared
 * on the first unbind, and a later unbind throws.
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
 * Lets the fragment release every bound view through the single Unbinder method instead of
 * clearing fields itself.
 */
public class EditFeeApplyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null afterwards, which unbind uses to reject
   * a repeat call.
   */
  private EditFeeApplyFragment target;

  /**
   * Main-thread only. Lookups run in the listed order and the first id that is missing, or whose
   * view is of the wrong class, throws with the quoted field name, leaving the fields above it
   * assigned and those below it untouched.
   */
  @UiThread
  public EditFeeApplyFragment_ViewBinding(EditFeeApplyFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The id comes from the io.rong.imkit R class, so the layout must include a view with that
    // library id, not one from the app's own R.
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
    // The amount field at et_money1 must be the app's SecondEditText, while et_money2 only needs
    // to be an EditText; swapping the widget in the layout for a plain EditText would make this
    // lookup throw.
    target.etMoney1 = Utils.findRequiredViewAsType(source, R.id.et_money1, "field 'etMoney1'", SecondEditText.class);
    target.llLowerMoney = Utils.findRequiredViewAsType(source, R.id.ll_lower_money, "field 'llLowerMoney'", LinearLayout.class);
    target.etMoney2 = Utils.findRequiredViewAsType(source, R.id.et_money2, "field 'etMoney2'", EditText.class);
    target.llUpperMoney = Utils.findRequiredViewAsType(source, R.id.ll_upper_money, "field 'llUpperMoney'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.mLlDeputyTitle = Utils.findRequiredViewAsType(source, R.id.ll_deputy_title, "field 'mLlDeputyTitle'", LinearLayout.class);
    target.mTvDeputyTitle = Utils.findRequiredViewAsType(source, R.id.tv_deputy_title, "field 'mTvDeputyTitle'", TextView.class);
    target.mTvPositiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_positive_title, "field 'mTvPositiveTitle'", TextView.class);
    // Bound as an EditText despite its tv_ prefix, so the remark view must be editable in this
    // layout.
    target.tv_other_remark = Utils.findRequiredViewAsType(source, R.id.tv_other_remark, "field 'tv_other_remark'", EditText.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    // These two form views are resolved here but not in the entry-screen binding, so a layout
    // reused from the entry screen without them fails at this line.
    target.rv_form = Utils.findRequiredViewAsType(source, R.id.rv_form, "field 'rv_form'", RecyclerView.class);
    target.ll_form = Utils.findRequiredViewAsType(source, R.id.ll_form, "field 'll_form'", LinearLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    target.ll_chose_approve = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'll_chose_approve'", LinearLayout.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
    target.tv_chose_approve = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'tv_chose_approve'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_approve_parent = Utils.findRequiredViewAsType(source, R.id.ll_approve_parent, "field 'll_approve_parent'", LinearLayout.class);
  }

  /**
   * An override must call through here, or the fragment keeps references to the views listed
   * below.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading the reference into a local first lets the fields still be cleared after this.target
    // is set to null on the next lines.
    EditFeeApplyFragment target = this.target;
    // Guards against double unbinding: after the first call target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field; keeping both lists in step is what guarantees no
    // bound view outlives unbind.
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
    target.mLlDeputyTitle = null;
    target.mTvDeputyTitle = null;
    target.mTvPositiveTitle = null;
    target.tv_other_remark = null;
    target.et_reason = null;
    target.et_detail = null;
    target.rv_form = null;
    target.ll_form = null;
    target.ivAddPicture = null;
    target.rv_image = null;
    target.ll_chose_approve = null;
    target.ll_look_help = null;
    target.tv_chose_approve = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    target.ll_approve_parent = null;
  }
}
