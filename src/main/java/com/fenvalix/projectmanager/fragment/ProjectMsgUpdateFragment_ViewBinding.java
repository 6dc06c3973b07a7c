/*
 * Connects each bound field of ProjectMsgUpdateFragment to its view and later releases them. The
 * constructor looks up every id under the given root view, casts it to the field's type and writes
 * it into the fragment. unbind sets the stored fragment reference and all those fields back to
 * null. The constructor must run before the fragment touches any bound field, and unbind may run
 * only once per instance.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;
import com.fenvalix.projectmanager.widget.AlignTextView;

/**
 * Implements Unbinder, so the code that creates this object holds it and calls unbind when the
 * fragment's views must be released.
 */
public class ProjectMsgUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null marks that unbind has already run.
   */
  private ProjectMsgUpdateFragment target;

  /**
   * Marked for the UI thread because it reads the view hierarchy and writes the fragment's view
   * fields.
   */
  @UiThread
  public ProjectMsgUpdateFragment_ViewBinding(ProjectMsgUpdateFragment target, View source) {
    // The fragment is stored first so unbind can reach it later.
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the result to the given class.
    // If the view is missing or has another type it throws, and the quoted field text names the
    // field in that error. The lookups run in this order, so the first failure stops binding and
    // leaves later fields unset.
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", ClearEditText.class);
    target.etOwenerName = Utils.findRequiredViewAsType(source, R.id.et_owener_name, "field 'etOwenerName'", ClearEditText.class);
    // Label rows are bound as AlignTextView and value rows as TextView; the class passed must
    // match the layout's view type or the cast check fails.
    target.tvProjectState = Utils.findRequiredViewAsType(source, R.id.tv_project_state, "field 'tvProjectState'", AlignTextView.class);
    target.spProjectState = Utils.findRequiredViewAsType(source, R.id.sp_project_state, "field 'spProjectState'", Spinner.class);
    target.rlQingdanName = Utils.findRequiredViewAsType(source, R.id.rl_qingdan_name, "field 'rlQingdanName'", RelativeLayout.class);
    target.tvProjectStartState = Utils.findRequiredViewAsType(source, R.id.tv_project_start_state, "field 'tvProjectStartState'", AlignTextView.class);
    target.spProjectUseState = Utils.findRequiredViewAsType(source, R.id.sp_project_use_state, "field 'spProjectUseState'", Spinner.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", AlignTextView.class);
    target.tvDepartmentNameShow = Utils.findRequiredViewAsType(source, R.id.tv_department_name_show, "field 'tvDepartmentNameShow'", TextView.class);
    target.ivSelectDepartmentName = Utils.findRequiredViewAsType(source, R.id.iv_select_department_name, "field 'ivSelectDepartmentName'", ImageView.class);
    target.tvYujiStartTime = Utils.findRequiredViewAsType(source, R.id.tv_yuji_start_time, "field 'tvYujiStartTime'", AlignTextView.class);
    target.tvYujiStartTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_yuji_start_time_show, "field 'tvYujiStartTimeShow'", TextView.class);
    target.ivDelectYujiStartTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_yuji_start_time, "field 'ivDelectYujiStartTime'", ImageView.class);
    target.ivSelectYujiStartTime = Utils.findRequiredViewAsType(source, R.id.iv_select_yuji_start_time, "field 'ivSelectYujiStartTime'", ImageView.class);
    target.tvYujiEndTime = Utils.findRequiredViewAsType(source, R.id.tv_yuji_end_time, "field 'tvYujiEndTime'", AlignTextView.class);
    target.tvYujiEndTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_yuji_end_time_show, "field 'tvYujiEndTimeShow'", TextView.class);
    target.ivDelectYujiEndTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_yuji_end_time, "field 'ivDelectYujiEndTime'", ImageView.class);
    target.ivSelectYujiEndTime = Utils.findRequiredViewAsType(source, R.id.iv_select_yuji_end_time, "field 'ivSelectYujiEndTime'", ImageView.class);
    target.tvShijiStartTime = Utils.findRequiredViewAsType(source, R.id.tv_shiji_start_time, "field 'tvShijiStartTime'", AlignTextView.class);
    target.tvShijiStartTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_shiji_start_time_show, "field 'tvShijiStartTimeShow'", TextView.class);
    target.ivDelectShijiStartTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_shiji_start_time, "field 'ivDelectShijiStartTime'", ImageView.class);
    target.ivSelectShijiStartTime = Utils.findRequiredViewAsType(source, R.id.iv_select_shiji_start_time, "field 'ivSelectShijiStartTime'", ImageView.class);
    target.tvShijiEndTime = Utils.findRequiredViewAsType(source, R.id.tv_shiji_end_time, "field 'tvShijiEndTime'", AlignTextView.class);
    target.tvShijiEndTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_shiji_end_time_show, "field 'tvShijiEndTimeShow'", TextView.class);
    target.ivDelectShijiEndTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_shiji_end_time, "field 'ivDelectShijiEndTime'", ImageView.class);
    target.ivSelectShijiEndTime = Utils.findRequiredViewAsType(source, R.id.iv_select_shiji_end_time, "field 'ivSelectShijiEndTime'", ImageView.class);
    // The cost, fee, team, phone and manager fields are all bound as ClearEditText, and the
    // fragment's getters read their text from these views.
    target.etYujiCost = Utils.findRequiredViewAsType(source, R.id.et_yuji_cost, "field 'etYujiCost'", ClearEditText.class);
    target.etToubiaoCost = Utils.findRequiredViewAsType(source, R.id.et_toubiao_cost, "field 'etToubiaoCost'", ClearEditText.class);
    target.etShijiCost = Utils.findRequiredViewAsType(source, R.id.et_shiji_cost, "field 'etShijiCost'", ClearEditText.class);
    target.etManagerFee = Utils.findRequiredViewAsType(source, R.id.et_manager_fee, "field 'etManagerFee'", ClearEditText.class);
    target.etProfitFee = Utils.findRequiredViewAsType(source, R.id.et_profit_fee, "field 'etProfitFee'", ClearEditText.class);
    target.etGuifeiFee = Utils.findRequiredViewAsType(source, R.id.et_guifei_fee, "field 'etGuifeiFee'", ClearEditText.class);
    target.etShuijinFee = Utils.findRequiredViewAsType(source, R.id.et_shuijin_fee, "field 'etShuijinFee'", ClearEditText.class);
    target.etBargainZhuanghao = Utils.findRequiredViewAsType(source, R.id.et_bargain_zhuanghao, "field 'etBargainZhuanghao'", ClearEditText.class);
    target.etShigongTeam = Utils.findRequiredViewAsType(source, R.id.et_shigong_team, "field 'etShigongTeam'", ClearEditText.class);
    target.etBuildTeam = Utils.findRequiredViewAsType(source, R.id.et_build_team, "field 'etBuildTeam'", ClearEditText.class);
    target.etDesginTeam = Utils.findRequiredViewAsType(source, R.id.et_desgin_team, "field 'etDesginTeam'", ClearEditText.class);
    target.etJianliTeam = Utils.findRequiredViewAsType(source, R.id.et_jianli_team, "field 'etJianliTeam'", ClearEditText.class);
    target.etKanceTeam = Utils.findRequiredViewAsType(source, R.id.et_kance_team, "field 'etKanceTeam'", ClearEditText.class);
    target.etOwnerPhone = Utils.findRequiredViewAsType(source, R.id.et_owner_phone, "field 'etOwnerPhone'", ClearEditText.class);
    target.etProjectManager = Utils.findRequiredViewAsType(source, R.id.et_project_manager, "field 'etProjectManager'", ClearEditText.class);
    target.etShengchanManager = Utils.findRequiredViewAsType(source, R.id.et_shengchan_manager, "field 'etShengchanManager'", ClearEditText.class);
    target.etTotalManager = Utils.findRequiredViewAsType(source, R.id.et_total_manager, "field 'etTotalManager'", ClearEditText.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fragment's fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the stored reference can be cleared before the fields are
    // nulled through the local.
    ProjectMsgUpdateFragment target = this.target;
    // A second call finds target null and throws IllegalStateException; after bind, unbind and
    // unbind again, the second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference releases the fragment from this binder and makes the null
    // check above catch any later call.
    this.target = null;

    // Nulls each bound view field so the fragment no longer holds views from the released
    // hierarchy; fragment code that reads one of these fields afterwards gets null.
    target.tvCancle = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etProjectName = null;
    target.etOwenerName = null;
    target.tvProjectState = null;
    target.spProjectState = null;
    target.rlQingdanName = null;
    target.tvProjectStartState = null;
    target.spProjectUseState = null;
    target.tvDepartmentName = null;
    target.tvDepartmentNameShow = null;
    target.ivSelectDepartmentName = null;
    target.tvYujiStartTime = null;
    target.tvYujiStartTimeShow = null;
    target.ivDelectYujiStartTime = null;
    target.ivSelectYujiStartTime = null;
    target.tvYujiEndTime = null;
    target.tvYujiEndTimeShow = null;
    target.ivDelectYujiEndTime = null;
    target.ivSelectYujiEndTime = null;
    target.tvShijiStartTime = null;
    target.tvShijiStartTimeShow = null;
    target.ivDelectShijiStartTime = null;
    target.ivSelectShijiStartTime = null;
    target.tvShijiEndTime = null;
    target.tvShijiEndTimeShow = null;
    target.ivDelectShijiEndTime = null;
    target.ivSelectShijiEndTime = null;
    target.etYujiCost = null;
    target.etToubiaoCost = null;
    target.etShijiCost = null;
    target.etManagerFee = null;
    target.etProfitFee = null;
    target.etGuifeiFee = null;
    target.etShuijinFee = null;
    target.etBargainZhuanghao = null;
    target.etShigongTeam = null;
    target.etBuildTeam = null;
    target.etDesginTeam = null;
    target.etJianliTeam = null;
    target.etKanceTeam = null;
    target.etOwnerPhone = null;
    target.etProjectManager = null;
    target.etShengchanManager = null;
    target.etTotalManager = null;
  }
}
