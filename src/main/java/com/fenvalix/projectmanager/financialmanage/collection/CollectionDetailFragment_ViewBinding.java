/*
 * Wires the widgets of the collection detail screen into a CollectionDetailFragment and releases
 * them again. The constructor looks up each view by resource id inside the given root view and
 * stores it in the fragment's field of the same name. unbind clears the fragment reference and
 * then nulls the same fields. Each binding is made once with the fragment's root view, and unbind
 * can succeed only once.
 */
package com.fenvalix.projectmanager.financialmanage.collection;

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

public class CollectionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null here tells unbind that the bindings have
   * already been released.
   */
  private CollectionDetailFragment target;

  /**
   * Runs on the UI thread. Utils.findRequiredViewAsType fails with an exception naming the quoted
   * field when an id is missing from the layout or the view is not an instance of the requested
   * class.
   */
  @UiThread
  public CollectionDetailFragment_ViewBinding(CollectionDetailFragment target, View source) {
    this.target = target;

    target.mTvFileLine = Utils.findRequiredViewAsType(source, R.id.tv_file_line, "field 'mTvFileLine'", TextView.class);
    target.mTvFileLineBelow = Utils.findRequiredViewAsType(source, R.id.tv_file_line_below, "field 'mTvFileLineBelow'", TextView.class);
    target.mLlFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'mLlFile'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mProName = Utils.findRequiredViewAsType(source, R.id.pro_name, "field 'mProName'", TextView.class);
    target.mBusinessOwner = Utils.findRequiredViewAsType(source, R.id.business_owner, "field 'mBusinessOwner'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    // The amount view is requested only as a TextView here, so the layout may use a TextView or
    // any subclass of it, such as EditText, under et_money_show.
    target.mEtMoneyShow = Utils.findRequiredViewAsType(source, R.id.et_money_show, "field 'mEtMoneyShow'", TextView.class);
    target.mMoneyCapital = Utils.findRequiredViewAsType(source, R.id.money_capital, "field 'mMoneyCapital'", TextView.class);
    target.mMoneyCapitalShow = Utils.findRequiredViewAsType(source, R.id.money_capital_show, "field 'mMoneyCapitalShow'", TextView.class);
    target.mCollectName = Utils.findRequiredViewAsType(source, R.id.collect_name, "field 'mCollectName'", TextView.class);
    target.mUnitPay = Utils.findRequiredViewAsType(source, R.id.unit_pay, "field 'mUnitPay'", TextView.class);
    target.mCollectUnit = Utils.findRequiredViewAsType(source, R.id.collect_unit, "field 'mCollectUnit'", TextView.class);
    target.mEndLine = Utils.findRequiredViewAsType(source, R.id.end_line, "field 'mEndLine'", TextView.class);
    target.mCollectTime = Utils.findRequiredViewAsType(source, R.id.collect_time, "field 'mCollectTime'", TextView.class);
    target.mEndTimeChoice = Utils.findRequiredViewAsType(source, R.id.end_time_choice, "field 'mEndTimeChoice'", RelativeLayout.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    // The picture view is bound even when no attachment exists; the fragment hides its container
    // rather than removing it, so the id must stay in the layout.
    target.mIvAddPicture = Utils.findRequiredViewAsType(source, R.id.iv_addPicture, "field 'mIvAddPicture'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException, because the first call already cleared the target
   * reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    CollectionDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are touched, so any repeated call is caught by
    // the check above.
    this.target = null;

    // Every field the constructor filled is reset, so the fragment keeps no reference to views
    // from the released layout.
    target.mTvFileLine = null;
    target.mTvFileLineBelow = null;
    target.mLlFile = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mNum = null;
    target.mProName = null;
    target.mBusinessOwner = null;
    target.mTvContent = null;
    target.mMoney = null;
    target.mEtMoneyShow = null;
    target.mMoneyCapital = null;
    target.mMoneyCapitalShow = null;
    target.mCollectName = null;
    target.mUnitPay = null;
    target.mCollectUnit = null;
    target.mEndLine = null;
    target.mCollectTime = null;
    target.mEndTimeChoice = null;
    target.mTvRemark = null;
    target.mIvAddPicture = null;
  }
}
