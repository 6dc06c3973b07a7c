/*
 * Connects 25 view fields of AdvanceAddFragment to views in an inflated layout and later releases
 * them. The constructor looks up each id under source and writes the result straight into the
 * fragment's field, so those fields must be reachable from this package. Each lookup goes through
 * ButterKnife's Utils.findRequiredViewAsType, which fails with an error naming the field when the
 * id is missing or the view has a different type. unbind nulls the same 25 fields and can succeed
 * only once per binding.
 */
package com.fenvalix.projectmanager.financialmanage.advance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class AdvanceAddFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment. Setting it to null marks the binding as cleared.
   */
  private AdvanceAddFragment target;

  @UiThread
  public AdvanceAddFragment_ViewBinding(AdvanceAddFragment target, View source) {
    this.target = target;

    // Fields are bound in this order. If a lookup fails, the exception stops the constructor and
    // leaves the later fields unassigned.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, R.id.iv_iconSet, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    // From here, most items come in pairs: a plain view and a view with the Show suffix, each
    // bound by its matching id.
    target.mTvAdvanceSupplier = Utils.findRequiredViewAsType(source, R.id.tv_advance_supplier, "field 'mTvAdvanceSupplier'", TextView.class);
    target.mTvAdvanceSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_supplier_show, "field 'mTvAdvanceSupplierShow'", TextView.class);
    target.mTvAdvanceCharger = Utils.findRequiredViewAsType(source, R.id.tv_advance_charger, "field 'mTvAdvanceCharger'", TextView.class);
    target.mTvAdvanceChargerShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_charger_show, "field 'mTvAdvanceChargerShow'", TextView.class);
    target.mTvAdvanceChargerDepartment = Utils.findRequiredViewAsType(source, R.id.tv_advance_charger_department, "field 'mTvAdvanceChargerDepartment'", TextView.class);
    target.mTvAdvanceChargerDepartmentShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_charger_department_show, "field 'mTvAdvanceChargerDepartmentShow'", TextView.class);
    target.mTvAdvanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_advance_money, "field 'mTvAdvanceMoney'", TextView.class);
    target.mTvAdvanceMoneyShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_money_show, "field 'mTvAdvanceMoneyShow'", TextView.class);
    target.mTvAdvanceMoneyCapital = Utils.findRequiredViewAsType(source, R.id.tv_advance_money_capital, "field 'mTvAdvanceMoneyCapital'", TextView.class);
    target.mTvAdvanceMoneyCapitalShow = Utils.findRequiredViewAsType(source, R.id.tv_advance_money_capital_show, "field 'mTvAdvanceMoneyCapitalShow'", TextView.class);
    target.mLlLookHelp = Utils.findRequiredViewAsType(source, R.id.ll_look_help, "field 'mLlLookHelp'", LinearLayout.class);
    target.mTvChoseApprove = Utils.findRequiredViewAsType(source, R.id.tv_chose_approve, "field 'mTvChoseApprove'", TextView.class);
    target.mIvChoseArrow = Utils.findRequiredViewAsType(source, R.id.iv_chose_arrow, "field 'mIvChoseArrow'", ImageView.class);
    target.mLlChoseApprove = Utils.findRequiredViewAsType(source, R.id.ll_chose_approve, "field 'mLlChoseApprove'", LinearLayout.class);
    // RecyclerView fields are only bound here. Nothing in this class sets their adapters or layout
    // managers.
    target.mRvChoseApprove = Utils.findRequiredViewAsType(source, R.id.rv_chose_approve, "field 'mRvChoseApprove'", RecyclerView.class);
    target.mLlChoseRv = Utils.findRequiredViewAsType(source, R.id.ll_chose_rv, "field 'mLlChoseRv'", LinearLayout.class);
    target.mLlChoseParent = Utils.findRequiredViewAsType(source, R.id.ll_chose_parent, "field 'mLlChoseParent'", LinearLayout.class);
    // Requested as a Button, so a view of another type under btn_submit fails the lookup.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mRecyclerviewDetail = Utils.findRequiredViewAsType(source, R.id.recyclerview_detail, "field 'mRecyclerviewDetail'", RecyclerView.class);
    target.mRecyclerviewAttachment = Utils.findRequiredViewAsType(source, R.id.recyclerview_attachment, "field 'mRecyclerviewAttachment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceAddFragment target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even while the fields below are
    // being nulled.
    this.target = null;

    // Nulling each field drops the fragment's references to the view tree. The views can then be
    // collected once the fragment's view is gone, even though the fragment object stays alive.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mTvAdvanceSupplier = null;
    target.mTvAdvanceSupplierShow = null;
    target.mTvAdvanceCharger = null;
    target.mTvAdvanceChargerShow = null;
    target.mTvAdvanceChargerDepartment = null;
    target.mTvAdvanceChargerDepartmentShow = null;
    target.mTvAdvanceMoney = null;
    target.mTvAdvanceMoneyShow = null;
    target.mTvAdvanceMoneyCapital = null;
    target.mTvAdvanceMoneyCapitalShow = null;
    target.mLlLookHelp = null;
    target.mTvChoseApprove = null;
    target.mIvChoseArrow = null;
    target.mLlChoseApprove = null;
    target.mRvChoseApprove = null;
    target.mLlChoseRv = null;
    target.mLlChoseParent = null;
    target.mBtnSubmit = null;
    target.mRecyclerviewDetail = null;
    target.mRecyclerviewAttachment = null;
  }
}
