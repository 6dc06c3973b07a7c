/*
 * Connects ProfessionListDetailFragment to its layout. The constructor looks up each view by id in
 * the given root and stores it in the matching fragment field, and unbind clears those fields
 * again. findRequiredViewAsType fails if a view is absent or of the wrong type, and its message
 * names the field. The binding holds the fragment until unbind, which may run only once.
 */
package com.fenvalix.projectmanager.bargain.profession;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.AlignTextView;

import io.rong.imkit.R;

public class ProfessionListDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled here; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private ProfessionListDetailFragment target;

  @UiThread
  public ProfessionListDetailFragment_ViewBinding(ProfessionListDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup must succeed for construction to finish, so every id listed here must exist in
    // the layout passed as source.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.mTvBillName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_bill_name, "field 'mTvBillName'", TextView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
    target.mTvProType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pro_type, "field 'mTvProType'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvProAmount = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pro_amount, "field 'mTvProAmount'", TextView.class);
    target.mTvProUnitPrice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pro_unit_price, "field 'mTvProUnitPrice'", TextView.class);
    target.mTvProMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_pro_money, "field 'mTvProMoney'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvCreateName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_name, "field 'mTvCreateName'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.create_time, "field 'mCreateTime'", TextView.class);
    target.mTvEditName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_edit_name, "field 'mTvEditName'", TextView.class);
    target.mTvEditTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_edit_time, "field 'mTvEditTime'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll, "field 'mLl'", LinearLayout.class);
    target.tvListName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_list_name, "field 'tvListName'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessionListDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the old view hierarchy; the
    // fields cannot be used until they are bound again.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.ivIconSet = null;
    target.mTvBillName = null;
    target.mTvProName = null;
    target.mTvProType = null;
    target.mTvUnit = null;
    target.mTvProAmount = null;
    target.mTvProUnitPrice = null;
    target.mTvProMoney = null;
    target.mTvRemark = null;
    target.mTvCreateName = null;
    target.mCreateTime = null;
    target.mTvEditName = null;
    target.mTvEditTime = null;
    target.mLl = null;
    target.tvListName = null;
  }
}
