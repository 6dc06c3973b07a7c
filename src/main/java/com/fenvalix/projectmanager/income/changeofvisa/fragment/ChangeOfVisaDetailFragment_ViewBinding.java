/*
 * Connects the views of ChangeOfVisaDetailFragment's layout to the fragment's fields and releases
 * them again. The constructor looks up each id in the root view and assigns it to the target.
 * unbind nulls the same fields and drops the target reference, which also guards against a second
 * unbind. Compared with the add screen, this one binds the change name as a TextView and has no
 * opinion, approver or button rows.
 */
package com.fenvalix.projectmanager.income.changeofvisa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class ChangeOfVisaDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ChangeOfVisaDetailFragment target;

  /**
   * Must run on the main thread once the fragment's layout exists, since every id is searched for
   * inside source.
   */
  @UiThread
  public ChangeOfVisaDetailFragment_ViewBinding(ChangeOfVisaDetailFragment target, View source) {
    this.target = target;

    // Each id must exist in source and match the given class; otherwise binding throws with the
    // quoted field name in the message. tv_title comes from the R class imported at the top, and
    // the rest come from the app's own R.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mTvChangeCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_change_code, "field 'mTvChangeCode'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvSignUser = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_sign_user, "field 'mTvSignUser'", TextView.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
    target.mRlContractName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_contract_name, "field 'mRlContractName'", RelativeLayout.class);
    target.mTvChangeName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_change_name, "field 'mTvChangeName'", TextView.class);
    target.mEtChangeCause = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_change_cause, "field 'mEtChangeCause'", EditText.class);
    // The layout must declare the custom SecondEditText for this id, or the cast fails.
    target.mEtChangeMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_change_money, "field 'mEtChangeMoney'", SecondEditText.class);
    target.mTvChangeMoneyCaptical = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_change_money_captical, "field 'mTvChangeMoneyCaptical'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'mEtRemark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOfVisaDetailFragment target = this.target;
    // Throws if unbind already ran, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's hold on the old views; the fragment must not use
    // them until it is bound again.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mTvChangeCode = null;
    target.mTvProjectName = null;
    target.mLlProjectName = null;
    target.mTvSignUser = null;
    target.mTvContractName = null;
    target.mRlContractName = null;
    target.mTvChangeName = null;
    target.mEtChangeCause = null;
    target.mEtChangeMoney = null;
    target.mTvChangeMoneyCaptical = null;
    target.mTvDate = null;
    target.mEtRemark = null;
  }
}
