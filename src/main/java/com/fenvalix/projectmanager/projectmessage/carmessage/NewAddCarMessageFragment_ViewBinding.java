/*
 * Binds the views of a car-details form to fields of NewAddCarMessageFragment and releases them
 * again. The constructor looks up each view by id in a given root view and assigns it to the
 * matching field on the fragment. It also keeps the fragment so that a later call to unbind() can
 * null every field. The constructor must run first, and unbind() may run only once per binding
 * instance.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Implements the Butter Knife Unbinder contract, so the owner keeps this object and calls unbind()
 * when the views are no longer valid.
 */
public class NewAddCarMessageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind(); null here means the bindings have already
   * been cleared.
   */
  private NewAddCarMessageFragment target;

  /**
   * Must run on the main thread, because it reads views from the hierarchy under source.
   */
  @UiThread
  public NewAddCarMessageFragment_ViewBinding(NewAddCarMessageFragment target, View source) {
    // Stored before any lookup, so unbind() can reach the fragment later.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. It throws
    // IllegalStateException if the view is missing or of another type, using the quoted field name
    // in the message. One bad id therefore fails the whole binding.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.etCarName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_name, "field 'etCarName'", EditText.class);
    target.etCarXinghao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_xinghao, "field 'etCarXinghao'", EditText.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    // The supplier, car-team and contract groups each bind several views: labels, a display
    // TextView and a LinearLayout used as the selection row.
    target.tvStarSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_supplier, "field 'tvStarSupplier'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.tvSupplierShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_supplier_show, "field 'tvSupplierShow'", TextView.class);
    target.llSelectSupplier = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_supplier, "field 'llSelectSupplier'", LinearLayout.class);
    target.tvStarCarTeam = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_star_car_team, "field 'tvStarCarTeam'", TextView.class);
    target.tvCarTeam = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_team, "field 'tvCarTeam'", TextView.class);
    target.tvCarTeamShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_car_team_show, "field 'tvCarTeamShow'", TextView.class);
    target.llSelectCarTeam = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_car_team, "field 'llSelectCarTeam'", LinearLayout.class);
    // These fields require SecondEditText in the layout. A plain EditText with one of these ids
    // fails the cast.
    target.etCarZaizhongNumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_zaizhong_number, "field 'etCarZaizhongNumber'", SecondEditText.class);
    target.etCarEdingzairong = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_edingzairong, "field 'etCarEdingzairong'", SecondEditText.class);
    target.etCarYouhao = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_youhao, "field 'etCarYouhao'", SecondEditText.class);
    target.etCarLong = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_long, "field 'etCarLong'", EditText.class);
    target.etCarWidth = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_width, "field 'etCarWidth'", EditText.class);
    target.etCarHigh = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_high, "field 'etCarHigh'", EditText.class);
    target.etCarAddHeight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_add_height, "field 'etCarAddHeight'", SecondEditText.class);
    target.etCarType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_type, "field 'etCarType'", EditText.class);
    target.etCarDriverName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_driver_name, "field 'etCarDriverName'", EditText.class);
    target.etCarRemark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_car_remark, "field 'etCarRemark'", EditText.class);
    // The contract section binds its display text, a delete icon and the row that wraps them as
    // separate fields.
    target.tvContractShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
    target.ivDelectContract = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_delect_contract, "field 'ivDelectContract'", ImageView.class);
    target.llSelectContract = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_contract, "field 'llSelectContract'", LinearLayout.class);
    // The creator and updater name and time fields, plus their container llCreate, end the set of
    // required views.
    target.tvCreateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    // Every field is assigned in this constructor, so a layout change that removes or renames any
    // of these ids breaks construction.
    target.llCreate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_create, "field 'llCreate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local, so the fields can still be cleared after this.target is
    // nulled.
    NewAddCarMessageFragment target = this.target;
    // A second call finds target null and throws instead of doing nothing, so the owner must call
    // unbind() exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so even a partial run leaves this binding marked as used.
    this.target = null;

    // Nulling each field stops the fragment from holding views after its view hierarchy is gone.
    // Code that reads these fields after unbind() sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.etCarName = null;
    target.etCarXinghao = null;
    target.etCarNumber = null;
    target.tvStarSupplier = null;
    target.tvSupplier = null;
    target.tvSupplierShow = null;
    target.llSelectSupplier = null;
    target.tvStarCarTeam = null;
    target.tvCarTeam = null;
    target.tvCarTeamShow = null;
    target.llSelectCarTeam = null;
    target.etCarZaizhongNumber = null;
    target.etCarEdingzairong = null;
    target.etCarYouhao = null;
    target.etCarLong = null;
    target.etCarWidth = null;
    target.etCarHigh = null;
    target.etCarAddHeight = null;
    target.etCarType = null;
    target.etCarDriverName = null;
    target.etCarRemark = null;
    target.tvContractShow = null;
    target.ivDelectContract = null;
    target.llSelectContract = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.tvUpdateMan = null;
    target.tvUpdateTime = null;
    // This list must match the constructor's list, field for field. Any field added there but not
    // cleared here keeps its view alive.
    target.llCreate = null;
  }
}
