/*
 * Binds the views of an add-or-edit form layout onto the matching fields of its fragment, and
 * later clears them. The constructor looks up each view ID inside the given source view and stores
 * it, checked against its expected widget type, in a field of the target fragment. unbind nulls
 * those same fields. The binding keeps the fragment reference between the two calls, and unbind
 * can succeed only once per binding.
 */
package com.fenvalix.projectmanager.projectmessage.monthmachine;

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
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class NewAddMonthMachineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, so null here means the bindings are
   * already released and unbind must refuse to run again.
   */
  private NewAddMonthMachineFragment target;

  /**
   * Must run on the main thread because it touches views. Butter Knife's findRequiredViewAsType
   * throws when an ID is missing from source or the view has a different type, and puts the quoted
   * field description in the error. So source must be the inflated root that contains every ID
   * listed below.
   */
  @UiThread
  public NewAddMonthMachineFragment_ViewBinding(NewAddMonthMachineFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This title ID comes from a different R class than every other ID here, so the layout has to
    // use that library's ID for the title view.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvStarMachineName = Utils.findRequiredViewAsType(source, R.id.tv_star_machine_name, "field 'tvStarMachineName'", TextView.class);
    target.tvMachineNameShow = Utils.findRequiredViewAsType(source, R.id.tv_machine_name_show, "field 'tvMachineNameShow'", TextView.class);
    target.ivMachineName = Utils.findRequiredViewAsType(source, R.id.iv_machine_name, "field 'ivMachineName'", ImageView.class);
    target.llSelectMachineName = Utils.findRequiredViewAsType(source, R.id.ll_select_machine_name, "field 'llSelectMachineName'", LinearLayout.class);
    // The price input is bound as the project's SecondEditText widget, so the layout view with
    // this ID must be that class or a subclass; a plain EditText would fail the type check.
    target.etMachineDayPrice = Utils.findRequiredViewAsType(source, R.id.et_machine_day_price, "field 'etMachineDayPrice'", SecondEditText.class);
    target.tvStarQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_star_qingdan_name, "field 'tvStarQingdanName'", TextView.class);
    target.tvQingdanName = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name, "field 'tvQingdanName'", TextView.class);
    target.tvQingdanNameShow = Utils.findRequiredViewAsType(source, R.id.tv_qingdan_name_show, "field 'tvQingdanNameShow'", TextView.class);
    target.ivQingdanName = Utils.findRequiredViewAsType(source, R.id.iv_qingdan_name, "field 'ivQingdanName'", ImageView.class);
    target.llSelectQingdanName = Utils.findRequiredViewAsType(source, R.id.ll_select_qingdan_name, "field 'llSelectQingdanName'", LinearLayout.class);
    target.tvStarStartTime = Utils.findRequiredViewAsType(source, R.id.tv_star_start_time, "field 'tvStarStartTime'", TextView.class);
    target.tvStartTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_start_time_show, "field 'tvStartTimeShow'", TextView.class);
    target.llSelectStartTime = Utils.findRequiredViewAsType(source, R.id.ll_select_start_time, "field 'llSelectStartTime'", LinearLayout.class);
    target.tvEndTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_end_time_show, "field 'tvEndTimeShow'", TextView.class);
    target.ivDelectEndTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_end_time, "field 'ivDelectEndTime'", ImageView.class);
    target.llSelectEndTime = Utils.findRequiredViewAsType(source, R.id.ll_select_end_time, "field 'llSelectEndTime'", LinearLayout.class);
    // Same rule for the construction-site input: the view with this ID must be a ClearEditText, or
    // the lookup throws.
    target.etConstructionSite = Utils.findRequiredViewAsType(source, R.id.et_construction_site, "field 'etConstructionSite'", ClearEditText.class);
    target.llConstructionSite = Utils.findRequiredViewAsType(source, R.id.ll_construction_site, "field 'llConstructionSite'", LinearLayout.class);
    target.tvLineConstructionSite = Utils.findRequiredViewAsType(source, R.id.tv_line_construction_site, "field 'tvLineConstructionSite'", TextView.class);
    target.etGongliStart = Utils.findRequiredViewAsType(source, R.id.et_gongli_start, "field 'etGongliStart'", EditText.class);
    target.etMeterStart = Utils.findRequiredViewAsType(source, R.id.et_meter_start, "field 'etMeterStart'", EditText.class);
    target.etGongliEnd = Utils.findRequiredViewAsType(source, R.id.et_gongli_end, "field 'etGongliEnd'", EditText.class);
    target.etMeterEnd = Utils.findRequiredViewAsType(source, R.id.et_meter_end, "field 'etMeterEnd'", EditText.class);
    target.llStartAndEndZhuanghao = Utils.findRequiredViewAsType(source, R.id.ll_start_and_end_zhuanghao, "field 'llStartAndEndZhuanghao'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvUpdateMan = Utils.findRequiredViewAsType(source, R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the null-outs below can
    // still reach the fragment.
    NewAddMonthMachineFragment target = this.target;
    // A second unbind call finds the field already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field keeps the fragment from holding views after its layout is released;
    // every field set in the constructor is cleared here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvStarMachineName = null;
    target.tvMachineNameShow = null;
    target.ivMachineName = null;
    target.llSelectMachineName = null;
    target.etMachineDayPrice = null;
    target.tvStarQingdanName = null;
    target.tvQingdanName = null;
    target.tvQingdanNameShow = null;
    target.ivQingdanName = null;
    target.llSelectQingdanName = null;
    target.tvStarStartTime = null;
    target.tvStartTimeShow = null;
    target.llSelectStartTime = null;
    target.tvEndTimeShow = null;
    target.ivDelectEndTime = null;
    target.llSelectEndTime = null;
    target.etConstructionSite = null;
    target.llConstructionSite = null;
    target.tvLineConstructionSite = null;
    target.etGongliStart = null;
    target.etMeterStart = null;
    target.etGongliEnd = null;
    target.etMeterEnd = null;
    target.llStartAndEndZhuanghao = null;
    target.etRemark = null;
    target.tvCreateMan = null;
    target.tvCreateTime = null;
    target.tvUpdateMan = null;
    target.tvUpdateTime = null;
    target.llCreate = null;
  }
}
