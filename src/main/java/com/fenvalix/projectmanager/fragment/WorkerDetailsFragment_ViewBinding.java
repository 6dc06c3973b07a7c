/*
 * Binds the widgets of a worker-details screen to fields of a WorkerDetailsFragment, and later
 * releases them. The constructor looks up each view in the given source view by resource id and
 * stores it in the matching field of the target. unbind then sets every one of those fields back
 * to null. The only state the instance keeps is the target reference, so the expected order is to
 * construct once and unbind once; a second unbind throws instead of clearing again.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every binding
 * through one unbind call without knowing the individual fields.
 */
public class WorkerDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here as its marker that the
   * bindings were already cleared.
   */
  private WorkerDetailsFragment target;

  /**
   * Must run on the main thread. The source must be a view tree that contains every id below. Each
   * required lookup throws if its view is missing, and the typed lookups also throw if the view is
   * not of the stated class. A layout that lacks one id therefore stops binding partway, leaving
   * the fields assigned before it set. The quoted string only names the field in that error
   * message.
   */
  @UiThread
  public WorkerDetailsFragment_ViewBinding(WorkerDetailsFragment target, View source) {
    // Stored before any lookup so that unbind can reach the same fragment later.
    this.target = target;

    target.ivUserHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_user_head_portrait, "field 'ivUserHeadPortrait'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.gongrenNameTv = Utils.findRequiredViewAsType(source, R.id.tv_gongren_name_show, "field 'gongrenNameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_gongren_sex_show, "field 'sexTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.tv_gongren_idcard_show, "field 'idCardTv'", TextView.class);
    target.mTvStaffQualification = Utils.findRequiredViewAsType(source, R.id.tv_staff_qualification, "field 'mTvStaffQualification'", TextView.class);
    target.mTvStaffProjectname = Utils.findRequiredViewAsType(source, R.id.tv_staff_projectname, "field 'mTvStaffProjectname'", TextView.class);
    target.contractCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_contract_show, "field 'contractCodeTv'", TextView.class);
    target.shigongTeamTv = Utils.findRequiredViewAsType(source, R.id.tv_shigong_team_show, "field 'shigongTeamTv'", TextView.class);
    target.mTvStaffTeamInformation = Utils.findRequiredViewAsType(source, R.id.tv_staff_team_information, "field 'mTvStaffTeamInformation'", TextView.class);
    target.tv_headman = Utils.findRequiredViewAsType(source, R.id.tv_headman, "field 'tv_headman'", TextView.class);
    target.mTvPersonnelStatus = Utils.findRequiredViewAsType(source, R.id.tv_personnel_status, "field 'mTvPersonnelStatus'", TextView.class);
    target.mTvStaffEntryTime = Utils.findRequiredViewAsType(source, R.id.tv_staff_entry_time, "field 'mTvStaffEntryTime'", TextView.class);
    target.mLlAtaffLeaveTime = Utils.findRequiredViewAsType(source, R.id.ll_staff_leave_time, "field 'mLlAtaffLeaveTime'", LinearLayout.class);
    // Untyped lookup: the field receives a plain View, so any widget class carrying this id is
    // accepted.
    target.mViewStaffLeaveTime = Utils.findRequiredView(source, R.id.view_staff_leave_time, "field 'mViewStaffLeaveTime'");
    target.mTvStaffLeaveTime = Utils.findRequiredViewAsType(source, R.id.tv_staff_leave_time, "field 'mTvStaffLeaveTime'", TextView.class);
    target.mTvStaffSafetyHelmet = Utils.findRequiredViewAsType(source, R.id.tv_staff_safety_helmet, "field 'mTvStaffSafetyHelmet'", TextView.class);
    target.workTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_gongzhong_show, "field 'workTypeTv'", TextView.class);
    target.daySalaryTv = Utils.findRequiredViewAsType(source, R.id.tv_day_salay_show, "field 'daySalaryTv'", TextView.class);
    target.mTvStaffOperatingPost = Utils.findRequiredViewAsType(source, R.id.tv_staff_operating_post, "field 'mTvStaffOperatingPost'", TextView.class);
    target.mTvStaffPersonnelCategory = Utils.findRequiredViewAsType(source, R.id.tv_staff_personnel_category, "field 'mTvStaffPersonnelCategory'", TextView.class);
    target.printer = Utils.findRequiredViewAsType(source, R.id.btn_printer, "field 'printer'", Button.class);
    target.tv_create_name = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'tv_create_name'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_update_name = Utils.findRequiredViewAsType(source, R.id.tv_update_name, "field 'tv_update_name'", TextView.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    // The id comes from the io.rong.imkit R class rather than the app's own, so the layout must
    // contain a view with that library's tv_title id.
    target.title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'more'", ImageView.class);
    target.erweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'erweima'", ImageView.class);
    target.ll_tower = Utils.findRequiredViewAsType(source, R.id.ll_tower, "field 'll_tower'", LinearLayout.class);
    target.tv_tower = Utils.findRequiredViewAsType(source, R.id.tv_tower, "field 'tv_tower'", TextView.class);
    target.tv_is_tower = Utils.findRequiredViewAsType(source, R.id.tv_is_tower, "field 'tv_is_tower'", TextView.class);
    target.ll_lift = Utils.findRequiredViewAsType(source, R.id.ll_lift, "field 'll_lift'", LinearLayout.class);
    target.tv_lift = Utils.findRequiredViewAsType(source, R.id.tv_lift, "field 'tv_lift'", TextView.class);
    target.tv_is_lift = Utils.findRequiredViewAsType(source, R.id.tv_is_lift, "field 'tv_is_lift'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_staff_pingan_cardnumber = Utils.findRequiredViewAsType(source, R.id.tv_staff_pingan_cardnumber, "field 'tv_staff_pingan_cardnumber'", TextView.class);
  }

  /**
   * Marked CallSuper, so any override must still invoke this method for the fields to be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing means a repeated call sees null on
    // the next line and throws, rather than silently clearing twice.
    WorkerDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here each field the constructor assigned is set back to null, so the fragment no longer
    // holds the views; code in the fragment must not use these fields after unbind.
    target.ivUserHeadPortrait = null;
    target.mTvName = null;
    target.gongrenNameTv = null;
    target.sexTv = null;
    target.idCardTv = null;
    target.mTvStaffQualification = null;
    target.mTvStaffProjectname = null;
    target.contractCodeTv = null;
    target.shigongTeamTv = null;
    target.mTvStaffTeamInformation = null;
    target.tv_headman = null;
    target.mTvPersonnelStatus = null;
    target.mTvStaffEntryTime = null;
    target.mLlAtaffLeaveTime = null;
    target.mViewStaffLeaveTime = null;
    target.mTvStaffLeaveTime = null;
    target.mTvStaffSafetyHelmet = null;
    target.workTypeTv = null;
    target.daySalaryTv = null;
    target.mTvStaffOperatingPost = null;
    target.mTvStaffPersonnelCategory = null;
    target.printer = null;
    target.tv_create_name = null;
    target.tv_create_time = null;
    target.tv_update_name = null;
    target.tv_update_time = null;
    target.title = null;
    target.back = null;
    target.more = null;
    target.erweima = null;
    target.ll_tower = null;
    target.tv_tower = null;
    target.tv_is_tower = null;
    target.ll_lift = null;
    target.tv_lift = null;
    target.tv_is_lift = null;
    target.ll_parent = null;
    target.tv_phone = null;
    // Last clear, mirroring the final lookup in the constructor; a binding added there needs a
    // matching null assignment here, or the fragment keeps that view after unbind.
    target.tv_staff_pingan_cardnumber = null;
  }
}
