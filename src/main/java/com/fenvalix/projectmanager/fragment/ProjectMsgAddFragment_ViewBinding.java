/*
 * Binds the views of one layout to the fields of a ProjectMsgAddFragment and later releases them,
 * as an Unbinder. The constructor receives the fragment and the root view, finds each view by its
 * resource id and stores it in the matching fragment field. unbind must run once, after
 * construction, to clear every field the constructor set. Between the two calls the fragment's
 * fields point at live views of that root.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.utils.ClearEditText;

/**
 * Holds the bound fragment so that unbind can reach the same fields the constructor filled.
 */
public class ProjectMsgAddFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private ProjectMsgAddFragment target;

  /**
   * Each lookup searches source for one id and casts the result to the named class. If an id is
   * missing or has the wrong type, the lookup throws an exception that names the quoted field, and
   * fields already assigned above it stay set.
   */
  @UiThread
  public ProjectMsgAddFragment_ViewBinding(ProjectMsgAddFragment target, View source) {
    this.target = target;

    // The quoted string is only the description used in the error message. It must match the field
    // it reports on so that failures point at the right place.
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", ClearEditText.class);
    target.etOwenerName = Utils.findRequiredViewAsType(source, R.id.et_owener_name, "field 'etOwenerName'", ClearEditText.class);
    target.tvDepartmentNameShow = Utils.findRequiredViewAsType(source, R.id.tv_department_name_show, "field 'tvDepartmentNameShow'", TextView.class);
    target.ivSelectDepartmentName = Utils.findRequiredViewAsType(source, R.id.iv_select_department_name, "field 'ivSelectDepartmentName'", ImageView.class);
    // Four rows share one pattern, for yuji start, yuji end, shiji start and shiji end. Each row
    // has a TextView that shows the value, an ImageView with a delect id and an ImageView with a
    // select id.
    target.tvYujiStartTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_yuji_start_time_show, "field 'tvYujiStartTimeShow'", TextView.class);
    target.ivDelectYujiStartTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_yuji_start_time, "field 'ivDelectYujiStartTime'", ImageView.class);
    target.ivSelectYujiStartTime = Utils.findRequiredViewAsType(source, R.id.iv_select_yuji_start_time, "field 'ivSelectYujiStartTime'", ImageView.class);
    target.tvYujiEndTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_yuji_end_time_show, "field 'tvYujiEndTimeShow'", TextView.class);
    target.ivDelectYujiEndTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_yuji_end_time, "field 'ivDelectYujiEndTime'", ImageView.class);
    target.ivSelectYujiEndTime = Utils.findRequiredViewAsType(source, R.id.iv_select_yuji_end_time, "field 'ivSelectYujiEndTime'", ImageView.class);
    target.tvShijiStartTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_shiji_start_time_show, "field 'tvShijiStartTimeShow'", TextView.class);
    target.ivDelectShijiStartTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_shiji_start_time, "field 'ivDelectShijiStartTime'", ImageView.class);
    target.ivSelectShijiStartTime = Utils.findRequiredViewAsType(source, R.id.iv_select_shiji_start_time, "field 'ivSelectShijiStartTime'", ImageView.class);
    target.tvShijiEndTimeShow = Utils.findRequiredViewAsType(source, R.id.tv_shiji_end_time_show, "field 'tvShijiEndTimeShow'", TextView.class);
    target.ivDelectShijiEndTime = Utils.findRequiredViewAsType(source, R.id.iv_delect_shiji_end_time, "field 'ivDelectShijiEndTime'", ImageView.class);
    target.ivSelectShijiEndTime = Utils.findRequiredViewAsType(source, R.id.iv_select_shiji_end_time, "field 'ivSelectShijiEndTime'", ImageView.class);
    // Cost and fee inputs are all bound as ClearEditText. Changing one of these views in the
    // layout to another type makes the cast in the lookup fail.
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
    target.etProjectManager = Utils.findRequiredViewAsType(source, R.id.et_project_manager, "field 'etProjectManager'", ClearEditText.class);
    target.etShengchanManager = Utils.findRequiredViewAsType(source, R.id.et_shengchan_manager, "field 'etShengchanManager'", ClearEditText.class);
    target.etTotalManager = Utils.findRequiredViewAsType(source, R.id.et_total_manager, "field 'etTotalManager'", ClearEditText.class);
    // tvCancle, tvTitle and tvSave form one bar of three text views.
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    // Unlike every other lookup here, this id comes from the io.rong.imkit resource class. The
    // root view must contain a view with that library's tv_title id.
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etOwnerPhone = Utils.findRequiredViewAsType(source, R.id.et_owner_phone, "field 'etOwnerPhone'", ClearEditText.class);
    // Both spinners are bound as plain Spinner views.
    target.spProjectState = Utils.findRequiredViewAsType(source, R.id.sp_project_state, "field 'spProjectState'", Spinner.class);
    target.spProjectUseState = Utils.findRequiredViewAsType(source, R.id.sp_project_use_state, "field 'spProjectUseState'", Spinner.class);
  }

  /**
   * Releases every reference the constructor stored. Subclasses that override this must call it,
   * as the annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectMsgAddFragment target = this.target;
    // A second call, or a call after the target was already cleared, fails here before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder first means a later unbind reaches the guard above, even though the
    // local copy is still used below.
    this.target = null;

    // Setting each field to null leaves the fragment holding no views from the old root, so those
    // views can be collected. Code that reads these fields after unbind sees null.
    target.etProjectName = null;
    target.etOwenerName = null;
    target.tvDepartmentNameShow = null;
    target.ivSelectDepartmentName = null;
    target.tvYujiStartTimeShow = null;
    target.ivDelectYujiStartTime = null;
    target.ivSelectYujiStartTime = null;
    target.tvYujiEndTimeShow = null;
    target.ivDelectYujiEndTime = null;
    target.ivSelectYujiEndTime = null;
    target.tvShijiStartTimeShow = null;
    target.ivDelectShijiStartTime = null;
    target.ivSelectShijiStartTime = null;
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
    target.etProjectManager = null;
    target.etShengchanManager = null;
    target.etTotalManager = null;
    target.tvCancle = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.etOwnerPhone = null;
    // The spinners are cleared last, in the same order the constructor bound them, which keeps the
    // two lists easy to compare when a field is added.
    target.spProjectState = null;
    target.spProjectUseState = null;
  }
}
