/*
 * Connects the detail form fragment to its layout. The constructor looks up eight views in the
 * given root and stores them in the fragment's fields, and unbind sets those fields back to null.
 * The constructor must run before the fragment touches any of these views, and unbind may be
 * called only once.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ProgressPaymentDeclarationDetailFormFragment_ViewBinding implements Unbinder {
  private ProgressPaymentDeclarationDetailFormFragment target;

  @UiThread
  public ProgressPaymentDeclarationDetailFormFragment_ViewBinding(
      ProgressPaymentDeclarationDetailFormFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the source view or the
    // view has a different type. The quoted text names the field in that error.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mLlProjectName = Utils.findRequiredViewAsType(source, R.id.ll_project_name, "field 'mLlProjectName'", LinearLayout.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'mTvContractName'", TextView.class);
    target.mTvDecalarName = Utils.findRequiredViewAsType(source, R.id.tv_decalar_name, "field 'mTvDecalarName'", TextView.class);
    target.mTvDecalarMoney = Utils.findRequiredViewAsType(source, R.id.tv_decalar_money, "field 'mTvDecalarMoney'", TextView.class);
    target.mRvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'mRvBill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressPaymentDeclarationDetailFormFragment target = this.target;
    // target is set to null on the first call, so a second call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views, so they are not kept alive
    // after the view is gone.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvProjectName = null;
    target.mLlProjectName = null;
    target.mTvContractName = null;
    target.mTvDecalarName = null;
    target.mTvDecalarMoney = null;
    target.mRvBill = null;
  }
}
