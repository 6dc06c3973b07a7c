/*
 * Connects a PaymentAddFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each view by resource id under source, casts it to the declared widget
 * class and writes it straight into the matching fragment field. unbind reverses this by setting
 * the same fields to null. The constructor must run on the UI thread before the fragment reads any
 * of these fields, and unbind may run only once per binding, because a second call finds no target
 * and throws.
 */
package com.fenvalix.projectmanager.financialmanage.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class PaymentAddFragment_ViewBinding implements Unbinder {
  /**
   * The only link from this binding to its fragment; a null value marks the binding as already
   * released.
   */
  private PaymentAddFragment target;

  /**
   * source must be a view that contains every id looked up below. target is stored first so that
   * unbind can find it later.
   */
  @UiThread
  public PaymentAddFragment_ViewBinding(PaymentAddFragment target, View source) {
    this.target = target;

    // Each lookup uses the required variant. If an id is absent from source, or the view is not of
    // the expected class, it fails at once with an exception whose text includes the quoted field
    // name, instead of leaving a null field to fail later.
    target.mTvSpplierType = Utils.findRequiredViewAsType(source, R.id.tv_supplier_type, "field 'mTvSpplierType'", TextView.class);
    target.rlSupplier = Utils.findRequiredViewAsType(source, R.id.rl_supplier, "field 'rlSupplier'", RelativeLayout.class);
    target.rlPayman = Utils.findRequiredViewAsType(source, R.id.rl_payman, "field 'rlPayman'", RelativeLayout.class);
    target.rlPro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'rlPro'", RelativeLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mProName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'mProName'", TextView.class);
    target.mSupplierName = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'mSupplierName'", TextView.class);
    // mEtContent, mEtMoneyShow, mPayUnit and mEtRemark must be EditText in this layout, so these
    // are the fields the user types into; the other widgets only need to be TextView, ImageView,
    // RelativeLayout or Button.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mEtMoneyShow = Utils.findRequiredViewAsType(source, R.id.et_money_show, "field 'mEtMoneyShow'", EditText.class);
    target.mMoneyCapital = Utils.findRequiredViewAsType(source, R.id.money_capital, "field 'mMoneyCapital'", TextView.class);
    target.mMoneyCapitalShow = Utils.findRequiredViewAsType(source, R.id.money_capital_show, "field 'mMoneyCapitalShow'", TextView.class);
    target.mPayMan = Utils.findRequiredViewAsType(source, R.id.pay_man, "field 'mPayMan'", TextView.class);
    target.mUnitPay = Utils.findRequiredViewAsType(source, R.id.unit_pay, "field 'mUnitPay'", TextView.class);
    target.mPayUnit = Utils.findRequiredViewAsType(source, R.id.pay_unit, "field 'mPayUnit'", EditText.class);
    target.mEndLine = Utils.findRequiredViewAsType(source, R.id.end_line, "field 'mEndLine'", TextView.class);
    target.mEndLineShow = Utils.findRequiredViewAsType(source, R.id.end_line_show, "field 'mEndLineShow'", TextView.class);
    target.mEndTimeChoice = Utils.findRequiredViewAsType(source, R.id.end_time_choice, "field 'mEndTimeChoice'", RelativeLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mIvAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'mIvAddPicture'", ImageView.class);
    // mBtnSubmit is the last of the 26 fields bound here.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // repeated unbind therefore hits the null check and throws IllegalStateException instead of
    // running again.
    PaymentAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 fields set in the constructor are nulled here, in the same order, so the fragment
    // keeps no reference to these views. Any field added to the constructor needs a matching line
    // here.
    target.mTvSpplierType = null;
    target.rlSupplier = null;
    target.rlPayman = null;
    target.rlPro = null;
    target.ivDel = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mProName = null;
    target.mSupplierName = null;
    target.mEtContent = null;
    target.mMoney = null;
    target.mEtMoneyShow = null;
    target.mMoneyCapital = null;
    target.mMoneyCapitalShow = null;
    target.mPayMan = null;
    target.mUnitPay = null;
    target.mPayUnit = null;
    target.mEndLine = null;
    target.mEndLineShow = null;
    target.mEndTimeChoice = null;
    target.mEtRemark = null;
    target.mIvAddPicture = null;
    target.mBtnSubmit = null;
  }
}
