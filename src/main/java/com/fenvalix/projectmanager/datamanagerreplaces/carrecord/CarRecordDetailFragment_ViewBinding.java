/*
 * Fills and clears the view fields of CarRecordDetailFragment for ButterKnife. The constructor
 * finds each of the thirteen annotated views in the source view and assigns it to the fragment.
 * unbind sets every one of those fields back to null and drops the fragment reference.
 * ButterKnife.bind in the fragment's onCreateView creates this object, and onDestroyView calls
 * unbind.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

public class CarRecordDetailFragment_ViewBinding implements Unbinder {
  private CarRecordDetailFragment target;

  @UiThread
  public CarRecordDetailFragment_ViewBinding(CarRecordDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The unqualified R in this file is io.rong.imkit.R, matching the fragment's annotation for
    // the title. Every other id is written out with the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_money, "field 'tvMoney'", SecondEditText.class);
    target.tvLong = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_long, "field 'tvLong'", TextView.class);
    target.tvWide = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_wide, "field 'tvWide'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_high, "field 'tvHigh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRecordDetailFragment target = this.target;
    // target also serves as the bound flag. It is cleared before the fields, so a second unbind
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvProject = null;
    target.tvCard = null;
    target.tvMessage = null;
    target.tvCode = null;
    target.tvTime = null;
    target.tvVolume = null;
    target.tvNumber = null;
    target.tvMoney = null;
    target.tvLong = null;
    target.tvWide = null;
    target.tvHigh = null;
  }
}
