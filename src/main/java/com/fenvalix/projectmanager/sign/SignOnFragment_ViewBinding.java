/*
 * Wires the fragment's @BindView fields. The constructor looks up each view by id in the given
 * root and casts it to the field's type, and unbind clears all of them. A required view that is
 * missing or of the wrong type makes the lookup throw, so the layout ids and field types must stay
 * in step with SignOnFragment.
 */
package com.fenvalix.projectmanager.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class SignOnFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which marks the binding as used up.
   */
  private SignOnFragment target;

  /**
   * Must run on the UI thread. The string passed with each id names the field in the error raised
   * when that view is absent.
   */
  @UiThread
  public SignOnFragment_ViewBinding(SignOnFragment target, View source) {
    this.target = target;

    target.tvEmployeeNameShow = Utils.findRequiredViewAsType(source, R.id.tv_employee_name_show, "field 'tvEmployeeNameShow'", TextView.class);
    target.tvCheckingTeamShow = Utils.findRequiredViewAsType(source, R.id.tv_checking_team_show, "field 'tvCheckingTeamShow'", TextView.class);
    target.tvDateShow = Utils.findRequiredViewAsType(source, R.id.tv_date_show, "field 'tvDateShow'", TextView.class);
    target.llSelectDate = Utils.findRequiredViewAsType(source, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
    target.ivIconCircle = Utils.findRequiredViewAsType(source, R.id.iv_icon_circle, "field 'ivIconCircle'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.tvAddressShow = Utils.findRequiredViewAsType(source, R.id.tv_address_show, "field 'tvAddressShow'", TextView.class);
    target.tvLocationShow = Utils.findRequiredViewAsType(source, R.id.tv_location_show, "field 'tvLocationShow'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llLocationAgain = Utils.findRequiredViewAsType(source, R.id.ll_location_again, "field 'llLocationAgain'", LinearLayout.class);
  }

  /**
   * Nulls every bound field so the fragment no longer holds these views. A second call throws
   * IllegalStateException because the first call already cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignOnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmployeeNameShow = null;
    target.tvCheckingTeamShow = null;
    target.tvDateShow = null;
    target.llSelectDate = null;
    target.ivIconCircle = null;
    target.tvNumber = null;
    target.llWifi = null;
    target.tvAddressShow = null;
    target.tvLocationShow = null;
    target.llLocation = null;
    target.rv = null;
    target.llLocationAgain = null;
  }
}
