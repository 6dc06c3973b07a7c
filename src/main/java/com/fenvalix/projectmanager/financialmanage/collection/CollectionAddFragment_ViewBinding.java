/*
 * Wires the widgets of the collection entry form into a CollectionAddFragment and releases them
 * again. The constructor looks up each view by resource id inside the given root view and stores
 * it in the matching fragment field. unbind drops the fragment reference and sets those same
 * fields back to null. A binding is made once with the fragment's root view and can be unbound
 * only once; after that, every view field it filled is null.
 */
package com.fenvalix.projectmanager.financialmanage.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class CollectionAddFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind reads null here as the sign that it has
   * already run.
   */
  private CollectionAddFragment target;

  /**
   * Must run on the UI thread with a root view that contains every listed id.
   * Utils.findRequiredViewAsType fails with an exception naming the quoted field if an id is
   * missing or the view is not of the expected class. So a layout change that drops or retypes one
   * of these views fails here, at binding time, not at first use.
   */
  @UiThread
  public CollectionAddFragment_ViewBinding(CollectionAddFragment target, View source) {
    this.target = target;

    // Values are written straight into the fragment's fields, so those fields must be at least
    // package-visible and not private.
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.mRlConllect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'mRlConllect'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlpro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'mLlpro'", LinearLayout.class);
    target.mProName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'mProName'", TextView.class);
    target.mBusinessOwner = Utils.findRequiredViewAsType(source, R.id.business_owner, "field 'mBusinessOwner'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mEtMoneyShow = Utils.findRequiredViewAsType(source, R.id.et_money_show, "field 'mEtMoneyShow'", EditText.class);
    target.mMoneyCapital = Utils.findRequiredViewAsType(source, R.id.money_capital, "field 'mMoneyCapital'", TextView.class);
    target.mMoneyCapitalShow = Utils.findRequiredViewAsType(source, R.id.money_capital_show, "field 'mMoneyCapitalShow'", TextView.class);
    target.mCollectMan = Utils.findRequiredViewAsType(source, R.id.collect_man, "field 'mCollectMan'", TextView.class);
    target.mUnitPay = Utils.findRequiredViewAsType(source, R.id.unit_pay, "field 'mUnitPay'", TextView.class);
    target.mPayUnit = Utils.findRequiredViewAsType(source, R.id.pay_unit, "field 'mPayUnit'", EditText.class);
    target.mEndLine = Utils.findRequiredViewAsType(source, R.id.end_line, "field 'mEndLine'", TextView.class);
    target.mEndLineShow = Utils.findRequiredViewAsType(source, R.id.end_line_show, "field 'mEndLineShow'", TextView.class);
    target.mEndTimeChoice = Utils.findRequiredViewAsType(source, R.id.end_time_choice, "field 'mEndTimeChoice'", RelativeLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mIvAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_addPicture, "field 'mIvAddPicture'", ImageView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  /**
   * Calling this a second time throws IllegalStateException, because the target reference was
   * already cleared by the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectionAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are touched, so a repeated call is caught by the
    // check above even though the fields are only nulled once.
    this.target = null;

    // Every field the constructor filled is reset, so the fragment keeps no reference to views
    // from the released layout.
    target.ivDel = null;
    target.ivTime = null;
    target.mRlConllect = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLlpro = null;
    target.mProName = null;
    target.mBusinessOwner = null;
    target.mEtContent = null;
    target.mMoney = null;
    target.mEtMoneyShow = null;
    target.mMoneyCapital = null;
    target.mMoneyCapitalShow = null;
    target.mCollectMan = null;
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
