/*
 * Connects a BillAddHTSRFragment to the views of an inflated layout, and later disconnects them,
 * under the ButterKnife Unbinder contract. The constructor looks up thirteen ids in the source
 * view and writes each typed result straight into a field of the fragment. unbind clears this
 * binder's own reference and then sets the same thirteen fields back to null. Construction must
 * come before unbind, and unbind works once only, because the target reference doubles as the
 * bound/unbound flag.
 */
package com.fenvalix.projectmanager.income.revenuecontract.fragment;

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

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class BillAddHTSRFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is non-null from construction until the first unbind,
   * which uses it to detect a repeated call.
   */
  private BillAddHTSRFragment target;

  /**
   * Must run on the main thread with source being the fragment's root view. Each lookup throws as
   * soon as an id is missing from source or names a view of another class. That leaves the later
   * fields unset, so the layout and the classes given here must change together.
   */
  @UiThread
  public BillAddHTSRFragment_ViewBinding(BillAddHTSRFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mEtBillCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_bill_code, "field 'mEtBillCode'", EditText.class);
    target.mTvBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bill_name, "field 'mTvBillName'", TextView.class);
    target.mRlBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_bill_name, "field 'mRlBillName'", RelativeLayout.class);
    target.mEtBillUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_bill_unit, "field 'mEtBillUnit'", EditText.class);
    // The quantity and unit-price inputs must be SecondEditText views (that class or a subclass).
    // A layout that declares an ordinary EditText under these ids makes the type check fail.
    target.mEtBillQuantities = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_bill_quantities, "field 'mEtBillQuantities'", SecondEditText.class);
    target.mEtBillUnitPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_bill_unit_price, "field 'mEtBillUnitPrice'", SecondEditText.class);
    target.mTvBillTotalPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bill_total_price, "field 'mTvBillTotalPrice'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  /**
   * Subclasses overriding this must call super. Reading and then nulling this.target before
   * touching the fields means a second call finds null and throws instead of succeeding quietly.
   */
  @Override
  @CallSuper
  public void unbind() {
    BillAddHTSRFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference leaves the fragment holding nothing from the old hierarchy. Any
    // later use of these fields must handle null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mEtBillCode = null;
    target.mTvBillName = null;
    target.mRlBillName = null;
    target.mEtBillUnit = null;
    target.mEtBillQuantities = null;
    target.mEtBillUnitPrice = null;
    target.mTvBillTotalPrice = null;
    target.mEtRemark = null;
    target.mBtnSubmit = null;
  }
}
