/*
 * Connects a PaymentDetailFragment to the views of its layout and releases them again. The
 * constructor finds each required view by id under source, casts it to the declared class and
 * stores it in the fragment's field. unbind checks that the binding is still live, drops its
 * target and nulls the same fields. Because fields are written directly from this class, each
 * bound field in the fragment must stay non-private.
 */
package com.fenvalix.projectmanager.financialmanage.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * Each instance serves one fragment view; after unbind it cannot be used again.
 */
public class PaymentDetailFragment_ViewBinding implements Unbinder {
  private PaymentDetailFragment target;

  /**
   * Must run on the UI thread, with source containing every id below, before the fragment reads
   * any of these fields.
   */
  @UiThread
  public PaymentDetailFragment_ViewBinding(PaymentDetailFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw immediately with the field
    // name in the message, so the layout and the fields must agree.
    target.mTvSpplierType = Utils.findRequiredViewAsType(source, R.id.tv_supplier_type, "field 'mTvSpplierType'", TextView.class);
    // mTvFileLineBelow, mTvFileLine and mLlFile are bound so the fragment can hide the attachment
    // row and its dividers when a record has no file.
    target.mTvFileLineBelow = Utils.findRequiredViewAsType(source, R.id.tv_file_line_below, "field 'mTvFileLineBelow'", TextView.class);
    target.mTvFileLine = Utils.findRequiredViewAsType(source, R.id.tv_file_line, "field 'mTvFileLine'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mLlFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mProName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'mProName'", TextView.class);
    target.mProviderName = Utils.findRequiredViewAsType(source, R.id.provider_name, "field 'mProviderName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    // et_money_show, pay_unit and et_remark only need to be TextView here; an EditText in the
    // layout would also pass the cast, since it extends TextView.
    target.mEtMoneyShow = Utils.findRequiredViewAsType(source, R.id.et_money_show, "field 'mEtMoneyShow'", TextView.class);
    target.mMoneyCapital = Utils.findRequiredViewAsType(source, R.id.money_capital, "field 'mMoneyCapital'", TextView.class);
    target.mMoneyCapitalShow = Utils.findRequiredViewAsType(source, R.id.money_capital_show, "field 'mMoneyCapitalShow'", TextView.class);
    target.mPayMan = Utils.findRequiredViewAsType(source, R.id.pay_man, "field 'mPayMan'", TextView.class);
    target.mUnitPay = Utils.findRequiredViewAsType(source, R.id.unit_pay, "field 'mUnitPay'", TextView.class);
    target.mPayUnit = Utils.findRequiredViewAsType(source, R.id.pay_unit, "field 'mPayUnit'", TextView.class);
    target.mEndLine = Utils.findRequiredViewAsType(source, R.id.end_line, "field 'mEndLine'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
    target.mEndTimeChoice = Utils.findRequiredViewAsType(source, R.id.end_time_choice, "field 'mEndTimeChoice'", RelativeLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", TextView.class);
    target.mIvAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'mIvAddPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind reaches
    // the null check and throws IllegalStateException.
    PaymentDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 fields set in the constructor are cleared here, in the same order. A field added
    // above needs its own null line here.
    target.mTvSpplierType = null;
    target.mTvFileLineBelow = null;
    target.mTvFileLine = null;
    target.mIvBack = null;
    target.mLlFile = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mNum = null;
    target.mProName = null;
    target.mProviderName = null;
    target.mTvContent = null;
    target.mMoney = null;
    target.mEtMoneyShow = null;
    target.mMoneyCapital = null;
    target.mMoneyCapitalShow = null;
    target.mPayMan = null;
    target.mUnitPay = null;
    target.mPayUnit = null;
    target.mEndLine = null;
    target.mPayTime = null;
    target.mEndTimeChoice = null;
    target.mEtRemark = null;
    target.mIvAddPicture = null;
  }
}
