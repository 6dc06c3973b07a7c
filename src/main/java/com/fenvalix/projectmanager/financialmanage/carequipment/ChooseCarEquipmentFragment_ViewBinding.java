/*
 * Binds the views of ChooseCarEquipmentFragment. The constructor looks up each required view by id
 * in the given root and stores it, cast, in the matching fragment field; unbind clears those
 * fields again.
 */
package com.fenvalix.projectmanager.financialmanage.carequipment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ChooseCarEquipmentFragment_ViewBinding implements Unbinder {
  private ChooseCarEquipmentFragment target;

  @UiThread
  public ChooseCarEquipmentFragment_ViewBinding(ChooseCarEquipmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has another type. Listeners are not attached here; the fragment's setListeners does that.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mRbCar = Utils.findRequiredViewAsType(source, R.id.rb_car, "field 'mRbCar'", RadioButton.class);
    target.mRbEquipment = Utils.findRequiredViewAsType(source, R.id.rb_equipment, "field 'mRbEquipment'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.RadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_car_equipment_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarEquipmentFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRbCar = null;
    target.mRbEquipment = null;
    target.mRadioGroup = null;
    target.mViewPager = null;
  }
}
