/*
 * A ButterKnife-style binding for CarStatisticDetailFragment. The constructor looks up each of the
 * thirteen views in the inflated layout and stores them into the fragment's fields, and unbind
 * sets those fields back to null. The fragment creates the binding in onCreateView and unbinds it
 * in onDestroyView. Between those calls the binding holds the fragment as its target.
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

public class CarStatisticDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind also uses it to detect a second call.
   */
  private CarStatisticDetailFragment target;

  @UiThread
  public CarStatisticDetailFragment_ViewBinding(CarStatisticDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type. The quoted field description goes into that exception's message.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id comes from the R class imported at the top of the file, while every other lookup
    // uses the app's fully qualified R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_number, "field 'tvNumber'", TextView.class);
    // Expects a SecondEditText at tv_money; a plain TextView in the layout would fail the type
    // check.
    target.tvMoney = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_money, "field 'tvMoney'", SecondEditText.class);
    target.tvLong = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_long, "field 'tvLong'", TextView.class);
    target.tvWide = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_wide, "field 'tvWide'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_high, "field 'tvHigh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStatisticDetailFragment target = this.target;
    // A repeated unbind fails loudly instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference to the fragment before clearing its fields.
    this.target = null;

    // Nulls all thirteen view references so the fragment stops referring to views from a destroyed
    // hierarchy.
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
