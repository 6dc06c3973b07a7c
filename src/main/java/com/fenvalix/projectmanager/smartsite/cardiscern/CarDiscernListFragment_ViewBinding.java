/*
 * Fills the view fields of CarDiscernListFragment from the inflated layout when constructed, and
 * sets them back to null on unbind, so the fragment holds no views after its view is destroyed.
 * The fragment creates it through ButterKnife.bind and calls unbind from onDestroyView.
 */
package com.fenvalix.projectmanager.smartsite.cardiscern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.MyMaterialRefreshLayout;

public class CarDiscernListFragment_ViewBinding implements Unbinder {
  private CarDiscernListFragment target;

  @UiThread
  public CarDiscernListFragment_ViewBinding(CarDiscernListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, so a mismatched layout fails at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyMaterialRefreshLayout.class);
    target.rbCar = Utils.findRequiredViewAsType(source, R.id.rb_car, "field 'rbCar'", RadioButton.class);
    target.rbMachine = Utils.findRequiredViewAsType(source, R.id.rb_machine, "field 'rbMachine'", RadioButton.class);
    target.rgRecord = Utils.findRequiredViewAsType(source, R.id.rg_record, "field 'rgRecord'", RadioGroup.class);
    // The empty view is bound as a plain View because the fragment only changes its visibility.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time_show = Utils.findRequiredViewAsType(source, R.id.tv_time_show, "field 'tv_time_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDiscernListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.ivBack = null;
    target.rv = null;
    target.refresh = null;
    target.rbCar = null;
    target.rbMachine = null;
    target.rgRecord = null;
    target.empty = null;
    target.rl_time = null;
    target.tv_time_show = null;
  }
}
