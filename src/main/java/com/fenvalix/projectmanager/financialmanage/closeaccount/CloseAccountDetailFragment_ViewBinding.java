/*
 * Connects the views of the settlement-detail layout to fields of CloseAccountDetailFragment, and
 * clears them again on unbind. The constructor finds each view by its resource id under the
 * inflated root view. It casts each one to the type of the matching field and writes it into the
 * fragment. After that, the fragment's setup code and onDetailArrived can use the views directly.
 * unbind nulls the same fields and the target reference. Calling unbind a second time throws.
 */
package com.fenvalix.projectmanager.financialmanage.closeaccount;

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

public class CloseAccountDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; it is set to null on unbind so that a repeated unbind can be
   * detected.
   */
  private CloseAccountDetailFragment target;

  /**
   * Runs on the main thread; each lookup is required, so a missing id or a view of the wrong class
   * fails immediately, with the field name in the message.
   */
  @UiThread
  public CloseAccountDetailFragment_ViewBinding(CloseAccountDetailFragment target, View source) {
    this.target = target;

    target.mTvSupplierType = Utils.findRequiredViewAsType(source, R.id.tv_supplier_type, "field 'mTvSupplierType'", TextView.class);
    // The file divider lines and the file row are bound here because onDetailArrived hides all
    // three when there is no attachment.
    target.mTvFileLineBelow = Utils.findRequiredViewAsType(source, R.id.tv_file_line_below, "field 'mTvFileLineBelow'", TextView.class);
    target.mTvFileLine = Utils.findRequiredViewAsType(source, R.id.tv_file_line, "field 'mTvFileLine'", TextView.class);
    target.mLlFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mProName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'mProName'", TextView.class);
    target.mRlPro = Utils.findRequiredViewAsType(source, R.id.rl_pro, "field 'mRlPro'", RelativeLayout.class);
    target.mSupplierOwner = Utils.findRequiredViewAsType(source, R.id.supplier_owner, "field 'mSupplierOwner'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    // Bound as a TextView to match the field type declared in the detail fragment, which only
    // shows the amount.
    target.mEtMoneyShow = Utils.findRequiredViewAsType(source, R.id.et_money_show, "field 'mEtMoneyShow'", TextView.class);
    target.mMoneyCapital = Utils.findRequiredViewAsType(source, R.id.money_capital, "field 'mMoneyCapital'", TextView.class);
    target.mMoneyCapitalShow = Utils.findRequiredViewAsType(source, R.id.money_capital_show, "field 'mMoneyCapitalShow'", TextView.class);
    target.mChargeName = Utils.findRequiredViewAsType(source, R.id.charge_name, "field 'mChargeName'", TextView.class);
    target.mEndLine = Utils.findRequiredViewAsType(source, R.id.end_line, "field 'mEndLine'", TextView.class);
    target.mCloseAccountTime = Utils.findRequiredViewAsType(source, R.id.close_account_time, "field 'mCloseAccountTime'", TextView.class);
    target.mEndTimeChoice = Utils.findRequiredViewAsType(source, R.id.end_time_choice, "field 'mEndTimeChoice'", RelativeLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // The picture view is bound last; its click listener is attached later by the fragment, not
    // here.
    target.mIvAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_add_picture, "field 'mIvAddPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAccountDetailFragment target = this.target;
    // A second unbind fails here because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the fragment before its fields are reset.
    this.target = null;

    // Each field set in the constructor is nulled so the fragment keeps no views after unbinding;
    // this list must stay in step with the constructor.
    target.mTvSupplierType = null;
    target.mTvFileLineBelow = null;
    target.mTvFileLine = null;
    target.mLlFile = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mProName = null;
    target.mRlPro = null;
    target.mSupplierOwner = null;
    target.mTvContent = null;
    target.mMoney = null;
    target.mEtMoneyShow = null;
    target.mMoneyCapital = null;
    target.mMoneyCapitalShow = null;
    target.mChargeName = null;
    target.mEndLine = null;
    target.mCloseAccountTime = null;
    target.mEndTimeChoice = null;
    target.mTvRemark = null;
    target.mIvAddPicture = null;
  }
}
