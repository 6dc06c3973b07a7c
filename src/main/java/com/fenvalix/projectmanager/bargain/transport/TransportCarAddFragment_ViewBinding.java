/*
 * Binds the vehicle add form's views onto a TransportCarAddFragment and later releases them. The
 * constructor finds each required view in the inflated source view and assigns it to the matching
 * fragment field. unbind reverses this by nulling every field, and it is valid only once per
 * binding, after the constructor has run.
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class TransportCarAddFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private TransportCarAddFragment target;

  @UiThread
  public TransportCarAddFragment_ViewBinding(TransportCarAddFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type; the quoted field
    // name appears only in that error message.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mCarName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.car_name, "field 'mCarName'", EditText.class);
    target.mCarNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.car_number, "field 'mCarNumber'", EditText.class);
    target.mDriverNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.driver_number, "field 'mDriverNumber'", EditText.class);
    target.mWeightNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.weight_number, "field 'mWeightNumber'", EditText.class);
    target.mVolumeNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.volume_number, "field 'mVolumeNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportCarAddFragment target = this.target;
    // A binding can be released only once; calling unbind again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to the destroyed view hierarchy.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mLlTitle = null;
    target.mCarName = null;
    target.mCarNumber = null;
    target.mDriverNumber = null;
    target.mWeightNumber = null;
    target.mVolumeNumber = null;
  }
}
