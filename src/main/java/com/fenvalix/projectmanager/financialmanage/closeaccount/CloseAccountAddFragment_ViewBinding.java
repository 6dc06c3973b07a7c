/*
 * Connects the views of the add-settlement layout to fields of CloseAccountAddFragment, and later
 * clears them. The constructor looks up each view by its resource id under the given root view. It
 * casts each one to the widget type of the matching field and stores it directly in the target
 * fragment. unbind sets those same fields back to null and drops the target reference. The
 * constructor has to run after the layout is inflated and before the fragment reads any of these
 * fields, and each binding may be unbound only once.
 */
package com.fenvalix.projectmanager.financialmanage.closeaccount;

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

public class CloseAccountAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private CloseAccountAddFragment target;

  /**
   * Must be called on the main thread with the inflated root view; every lookup below is required,
   * so a missing id or a view of another class throws instead of leaving a null field.
   */
  @UiThread
  public CloseAccountAddFragment_ViewBinding(CloseAccountAddFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mTvSupplierType = Utils.findRequiredViewAsType(source, R.id.tv_supplier_type, "field 'mTvSupplierType'", TextView.class);
    target.mllPayman = Utils.findRequiredViewAsType(source, R.id.ll_payman, "field 'mllPayman'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mProName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'mProName'", TextView.class);
    target.mRlPro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'mRlPro'", RelativeLayout.class);
    target.mSupplierName = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'mSupplierName'", TextView.class);
    target.mRlSupplier = Utils.findRequiredViewAsType(source, R.id.rl_supplier, "field 'mRlSupplier'", RelativeLayout.class);
    // The class passed here must match the type declared for the field in the fragment, because
    // the result is assigned to that field without further casting.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mEtMoneyShow = Utils.findRequiredViewAsType(source, R.id.et_money_show, "field 'mEtMoneyShow'", EditText.class);
    target.mMoneyCapital = Utils.findRequiredViewAsType(source, R.id.money_capital, "field 'mMoneyCapital'", TextView.class);
    target.mMoneyCapitalShow = Utils.findRequiredViewAsType(source, R.id.money_capital_show, "field 'mMoneyCapitalShow'", TextView.class);
    target.mChargeMan = Utils.findRequiredViewAsType(source, R.id.charge_man, "field 'mChargeMan'", TextView.class);
    target.mEndLine = Utils.findRequiredViewAsType(source, R.id.end_line, "field 'mEndLine'", TextView.class);
    target.mEndLineShow = Utils.findRequiredViewAsType(source, R.id.end_line_show, "field 'mEndLineShow'", TextView.class);
    target.mEndTimeChoice = Utils.findRequiredViewAsType(source, R.id.end_time_choice, "field 'mEndTimeChoice'", RelativeLayout.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mIvAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'mIvAddPicture'", ImageView.class);
    target.mIvDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    // The submit button is the last binding; any field added to the fragment needs a line here and
    // a matching line in unbind.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccountAddFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the fragment
    // even while the fields are being reset.
    this.target = null;

    // Each field bound in the constructor is nulled here so the fragment stops referencing views
    // it no longer owns; this list must mirror the constructor.
    target.mTvSupplierType = null;
    target.mllPayman = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mProName = null;
    target.mRlPro = null;
    target.mSupplierName = null;
    target.mRlSupplier = null;
    target.mEtContent = null;
    target.mMoney = null;
    target.mEtMoneyShow = null;
    target.mMoneyCapital = null;
    target.mMoneyCapitalShow = null;
    target.mChargeMan = null;
    target.mEndLine = null;
    target.mEndLineShow = null;
    target.mEndTimeChoice = null;
    target.mEtRemark = null;
    target.mIvAddPicture = null;
    target.mIvDel = null;
    target.mBtnSubmit = null;
  }
}
