/*
 * Connects the fragment's view fields to views in its layout, and clears them again. The
 * constructor looks up each id in the given root view with findRequiredViewAsType, which throws if
 * a view is missing or has the wrong class. The layout must therefore contain all thirteen ids
 * with matching types. unbind nulls the same fields and the stored target, and it may run only
 * once per binding, because a second call finds target null and throws.
 */
package com.fenvalix.projectmanager.projectmessage.stockground;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class NewAddStockGroundFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it becomes null after unbind, which marks the
   * binding as cleared.
   */
  private NewAddStockGroundFragment target;

  @UiThread
  public NewAddStockGroundFragment_ViewBinding(NewAddStockGroundFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etMachineDayPrice = Utils.findRequiredViewAsType(source, R.id.et_machine_day_price, "field 'etMachineDayPrice'", EditText.class);
    // The et_remark view must be a SecondEditText in the layout, not just any EditText.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", SecondEditText.class);
    target.etGongliStart = Utils.findRequiredViewAsType(source, R.id.et_gongli_start, "field 'etGongliStart'", EditText.class);
    target.etMeterStart = Utils.findRequiredViewAsType(source, R.id.et_meter_start, "field 'etMeterStart'", EditText.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddStockGroundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that a repeated call is caught by the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etMachineDayPrice = null;
    target.etRemark = null;
    target.etGongliStart = null;
    target.etMeterStart = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.tvUpdateMan = null;
    target.tvUpdateTime = null;
    target.llCreate = null;
  }
}
