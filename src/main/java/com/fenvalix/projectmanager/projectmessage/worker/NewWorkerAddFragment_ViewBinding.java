/*
 * Connects the widgets of an already inflated worker-entry form to the fields of a
 * NewWorkerAddFragment, then lets that fragment drop them again. The constructor looks up every
 * view by id under the given root view and writes it straight into the fragment's fields. unbind()
 * sets those same fields back to null and closes the binding. The binding holds one fragment
 * reference from construction until the single allowed unbind() call. After that call the fragment
 * must not read any of these fields until a new binding is created.
 */
package com.fenvalix.projectmanager.projectmessage.worker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.SecondEditText;

import io.rong.imkit.R;

/**
 * Binding object for one fragment instance. It is created per root view and discarded after
 * unbind(), so a new root view needs a new binding.
 */
public class NewWorkerAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from the constructor until unbind(), and null
   * afterwards, and unbind() uses that null to refuse a second call.
   */
  private NewWorkerAddFragment target;

  /**
   * Must run on the UI thread. Every lookup searches under source, so source has to be the root
   * that contains all these ids. Each lookup is a required one: a missing id or a view of another
   * class throws an IllegalStateException instead of leaving a field null. The quoted text only
   * names the field in that error message.
   */
  @UiThread
  public NewWorkerAddFragment_ViewBinding(NewWorkerAddFragment target, View source) {
    // Stored before any lookup. If a lookup throws partway, the fields assigned so far stay set on
    // the fragment, and no binding is returned that could clear them.
    this.target = target;

    // The back icon is cast-checked as an ImageView, like every other widget here that uses
    // findRequiredViewAsType.
    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Unlike the other lookups, this id is resolved through the imported R class rather than
    // com.fenvalix.projectmanager.R. The layout under source must therefore carry the tv_title id
    // defined there.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvStaffScan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_staff_scan, "field 'mIvStaffScan'", ImageView.class);
    target.mIvStaffHeadimg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_staff_headimg, "field 'mIvStaffHeadimg'", ImageView.class);
    // The plain text inputs are typed as EditText. A layout that uses a different widget for these
    // ids fails the cast check at bind time.
    target.mEtStaffName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_staff_name, "field 'mEtStaffName'", EditText.class);
    // Each radio group is bound together with its individual buttons, here and for headman,
    // status, tower and lift. The fragment can then read the group's selection or check a specific
    // button directly.
    target.mRgSex = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rg_sex, "field 'mRgSex'", RadioGroup.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbWomen = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_women, "field 'mRbWomen'", RadioButton.class);
    target.mEtStaffIdcardnumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_staff_idcardnumber, "field 'mEtStaffIdcardnumber'", EditText.class);
    target.mLlStaffQualification = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_staff_qualification, "field 'mLlStaffQualification'", LinearLayout.class);
    target.mTvStaffQualification = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_staff_qualification, "field 'mTvStaffQualification'", TextView.class);
    target.mLlProject = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_project, "field 'mLlProject'", LinearLayout.class);
    target.mTvStaffProjectname = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_staff_projectname, "field 'mTvStaffProjectname'", TextView.class);
    target.mLlContract = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_contract, "field 'mLlContract'", LinearLayout.class);
    target.tvContractShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_show, "field 'tvContractShow'", TextView.class);
    target.ivNoQingdan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_no_qingdan, "field 'ivNoQingdan'", ImageView.class);
    target.ll_construction_team = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_construction_team, "field 'll_construction_team'", LinearLayout.class);
    target.tvConstructionTeamShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_construction_team_show, "field 'tvConstructionTeamShow'", TextView.class);
    target.mLlStaffTeamInformation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_staff_team_information, "field 'mLlStaffTeamInformation'", LinearLayout.class);
    target.mTvStaffTeamInformation = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_staff_team_information, "field 'mTvStaffTeamInformation'", TextView.class);
    target.iv_staff_team_information = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_staff_team_information, "field 'iv_staff_team_information'", ImageView.class);
    target.mRgHeadman = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rg_headman, "field 'mRgHeadman'", RadioGroup.class);
    target.mRbNoheadman = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_noheadman, "field 'mRbNoheadman'", RadioButton.class);
    target.mRbIsheadman = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_isheadman, "field 'mRbIsheadman'", RadioButton.class);
    target.mRgPersonnelStatus = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rg_personnel_status, "field 'mRgPersonnelStatus'", RadioGroup.class);
    target.mRbJobIn = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_job_in, "field 'mRbJobIn'", RadioButton.class);
    target.mRbJobOff = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_job_off, "field 'mRbJobOff'", RadioButton.class);
    target.mTvStaffEntryTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_staff_entry_time, "field 'mTvStaffEntryTime'", TextView.class);
    // The field name differs in spelling from the id it is bound to. The error text for a failed
    // lookup uses the field name, not the id.
    target.mLlAtaffEntryTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_staff_entry_time, "field 'mLlAtaffEntryTime'", LinearLayout.class);
    // Looked up untyped with findRequiredView, so no class check is made. The field only needs to
    // be a plain View, and any widget with this id passes as long as it exists.
    target.mViewStaffLeaveTime = Utils.findRequiredView(source, com.fenvalix.projectmanager.R.id.view_staff_leave_time, "field 'mViewStaffLeaveTime'");
    target.mTvStaffLeaveTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_staff_leave_time, "field 'mTvStaffLeaveTime'", TextView.class);
    target.mLlStaffLeaveTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_staff_leave_time, "field 'mLlStaffLeaveTime'", LinearLayout.class);
    target.mTvStaffSafetyHelmet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_staff_safety_helmet, "field 'mTvStaffSafetyHelmet'", TextView.class);
    target.mLlStaffSafetyHelmet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_staff_safety_helmet, "field 'mLlStaffSafetyHelmet'", LinearLayout.class);
    target.iv_staff_safety_helmet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_staff_safety_helmet, "field 'iv_staff_safety_helmet'", ImageView.class);
    target.tvGongzhong = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_gongzhong, "field 'tvGongzhong'", TextView.class);
    target.ll_gongzhong = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_gongzhong, "field 'll_gongzhong'", LinearLayout.class);
    // Cast-checked against the project's own SecondEditText. A layout that declares a plain
    // EditText for et_day_salay makes binding throw.
    target.etDaySalay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_day_salay, "field 'etDaySalay'", SecondEditText.class);
    target.mTvStaffOperatingPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_staff_operating_post, "field 'mTvStaffOperatingPost'", TextView.class);
    target.mLlStaffOperatingPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_staff_operating_post, "field 'mLlStaffOperatingPost'", LinearLayout.class);
    target.mIvStaffOperatingPost = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_staff_operating_post, "field 'mIvStaffOperatingPost'", ImageView.class);
    target.mTvStaffPersonnelCategory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_staff_personnel_category, "field 'mTvStaffPersonnelCategory'", TextView.class);
    target.mLlStaffPersonnelCategory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_staff_personnel_category, "field 'mLlStaffPersonnelCategory'", LinearLayout.class);
    target.mEtStaffPinganCardnumber = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_staff_pingan_cardnumber, "field 'mEtStaffPinganCardnumber'", EditText.class);
    // The tower and lift sections each bind a yes/no group, a container layout and an input field.
    // The containers and inputs are required even when the fragment hides them, so they must exist
    // in every variant of the layout.
    target.rg_tower = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rg_tower, "field 'rg_tower'", RadioGroup.class);
    target.rb_tower_no = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_tower_no, "field 'rb_tower_no'", RadioButton.class);
    target.rb_tower_yes = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_tower_yes, "field 'rb_tower_yes'", RadioButton.class);
    target.ll_tower = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_tower, "field 'll_tower'", LinearLayout.class);
    target.et_tower = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_tower, "field 'et_tower'", EditText.class);
    target.rg_lift = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rg_lift, "field 'rg_lift'", RadioGroup.class);
    target.rb_lift_no = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_lift_no, "field 'rb_lift_no'", RadioButton.class);
    target.rb_lift_yes = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rb_lift_yes, "field 'rb_lift_yes'", RadioButton.class);
    target.ll_lift = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_lift, "field 'll_lift'", LinearLayout.class);
    target.et_lift = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_lift, "field 'et_lift'", EditText.class);
    // The outer container is bound like any other view.
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    // Last lookup. Reaching the end of the constructor means every field listed here is non-null
    // on the fragment.
    target.et_phone = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_phone, "field 'et_phone'", EditText.class);
  }

  /**
   * Must be called exactly once per binding. CallSuper requires any subclass that overrides it to
   * call this version too, or the fields stay referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared first while the fields are still reachable
    // through the copy.
    NewWorkerAddFragment target = this.target;
    // A second call arrives here with a null target and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the binding no longer points at the fragment even as its
    // fields are being reset.
    this.target = null;

    // The fields are nulled in the same set the constructor assigned. A field added to the
    // constructor but left out here keeps its view reachable from the fragment after unbinding.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvStaffScan = null;
    target.mIvStaffHeadimg = null;
    target.mEtStaffName = null;
    target.mRgSex = null;
    target.mRbMan = null;
    target.mRbWomen = null;
    target.mEtStaffIdcardnumber = null;
    target.mLlStaffQualification = null;
    target.mTvStaffQualification = null;
    target.mLlProject = null;
    target.mTvStaffProjectname = null;
    target.mLlContract = null;
    target.tvContractShow = null;
    target.ivNoQingdan = null;
    target.ll_construction_team = null;
    target.tvConstructionTeamShow = null;
    target.mLlStaffTeamInformation = null;
    target.mTvStaffTeamInformation = null;
    target.iv_staff_team_information = null;
    target.mRgHeadman = null;
    target.mRbNoheadman = null;
    target.mRbIsheadman = null;
    target.mRgPersonnelStatus = null;
    target.mRbJobIn = null;
    target.mRbJobOff = null;
    target.mTvStaffEntryTime = null;
    target.mLlAtaffEntryTime = null;
    // This untyped View field is released like the typed ones.
    target.mViewStaffLeaveTime = null;
    target.mTvStaffLeaveTime = null;
    target.mLlStaffLeaveTime = null;
    target.mTvStaffSafetyHelmet = null;
    target.mLlStaffSafetyHelmet = null;
    target.iv_staff_safety_helmet = null;
    target.tvGongzhong = null;
    target.ll_gongzhong = null;
    target.etDaySalay = null;
    target.mTvStaffOperatingPost = null;
    target.mLlStaffOperatingPost = null;
    target.mIvStaffOperatingPost = null;
    target.mTvStaffPersonnelCategory = null;
    target.mLlStaffPersonnelCategory = null;
    target.mEtStaffPinganCardnumber = null;
    target.rg_tower = null;
    target.rb_tower_no = null;
    target.rb_tower_yes = null;
    target.ll_tower = null;
    target.et_tower = null;
    target.rg_lift = null;
    target.rb_lift_no = null;
    target.rb_lift_yes = null;
    target.ll_lift = null;
    target.et_lift = null;
    target.ll_parent = null;
    // After this write, no field of the fragment that this binding set still refers to a view.
    // Fragment code that runs later must either check for null or rebind first.
    target.et_phone = null;
  }
}
