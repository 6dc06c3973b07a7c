/*
 * Binds the view fields of a WorkReportDraftFragment from an inflated layout and clears them
 * again. The constructor fills each field by id from the root view, and unbind releases the
 * fragment and nulls those same fields. The fragment reference is the only state, and it also
 * records whether unbind has already run. Binding must happen on the UI thread once the layout
 * exists, and unbind may run only once.
 */
package com.fenvalix.projectmanager.work.workreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

/**
 * Returned to the owner as an Unbinder. Keeping it lets the owner release the views when the
 * fragment's view is destroyed.
 */
public class WorkReportDraftFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value means the bindings were
   * already cleared.
   */
  private WorkReportDraftFragment target;

  /**
   * Each lookup fails fast with an IllegalStateException naming the field if the id is missing
   * from source or the view has another type, so this layout must contain every one of these
   * views.
   */
  @UiThread
  public WorkReportDraftFragment_ViewBinding(WorkReportDraftFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tvTitle's id is looked up in the imported io.rong.imkit R class, while every other id here
    // uses the app's R by full name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    // The three radio buttons and their group are bound as separate fields. Each layout element
    // must have the listed type, RadioButton or RadioGroup, or the type check throws.
    target.radioDay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.radio_day, "field 'radioDay'", RadioButton.class);
    target.radioWeek = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.radio_week, "field 'radioWeek'", RadioButton.class);
    target.radioMonth = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.radio_month, "field 'radioMonth'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'tvSave'", TextView.class);
    // todayWorkReport, problem, yesterdayWorkReport and tvTomorrowPlanShow are requested as
    // EditText, so their layout elements must be EditText or a subclass of it.
    target.todayWorkReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.today_work_report, "field 'todayWorkReport'", EditText.class);
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.oldReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.old_report, "field 'oldReport'", TextView.class);
    target.nowReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.now_report, "field 'nowReport'", TextView.class);
    target.llSelectTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    target.llSelectApprover = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_approver, "field 'llSelectApprover'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvApproveName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_name, "field 'tvApproveName'", TextView.class);
    target.tvSubmitName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit_name, "field 'tvSubmitName'", TextView.class);
    target.tvCopyName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_copy_name, "field 'tvCopyName'", TextView.class);
    target.llSelectCopyTo = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_select_copy_to, "field 'llSelectCopyTo'", LinearLayout.class);
    target.rlCopy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    target.llNowReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_now_report, "field 'llNowReport'", LinearLayout.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.yesterdayWorkReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.yesterday_work_report, "field 'yesterdayWorkReport'", EditText.class);
    target.tvTomorrowPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tomorrow_plan, "field 'tvTomorrowPlan'", TextView.class);
    target.tvTomorrowPlanShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tomorrow_plan_show, "field 'tvTomorrowPlanShow'", EditText.class);
    target.llTomorrowPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_tomorrow_plan, "field 'llTomorrowPlan'", LinearLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    // rv_file must be the app's MyRecyclerView or a subclass of it, unlike rv above, which only
    // needs to be a RecyclerView.
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.tv_add_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_add_file, "field 'tv_add_file'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkReportDraftFragment target = this.target;
    // Calling unbind twice throws on the second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference first means this binding object no longer holds the fragment
    // once unbind returns.
    this.target = null;

    // Each field set in the constructor is nulled here so the views can be collected after the
    // fragment's view is gone. A binding added above without a matching line here leaves that view
    // referenced.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.radioDay = null;
    target.radioWeek = null;
    target.radioMonth = null;
    target.radioGroup = null;
    target.tvSave = null;
    target.todayWorkReport = null;
    target.problem = null;
    target.btnSubmit = null;
    target.oldReport = null;
    target.nowReport = null;
    target.llSelectTime = null;
    target.llSelectApprover = null;
    target.tvTime = null;
    target.tvApproveName = null;
    target.tvSubmitName = null;
    target.tvCopyName = null;
    target.llSelectCopyTo = null;
    target.rlCopy = null;
    target.llNowReport = null;
    target.llProblem = null;
    target.yesterdayWorkReport = null;
    target.tvTomorrowPlan = null;
    target.tvTomorrowPlanShow = null;
    target.llTomorrowPlan = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.llAccessory = null;
    target.rv_file = null;
    // Once this returns, every view field of the fragment that was bound above is null, so
    // fragment code that may run after unbind has to check before use.
    target.tv_add_file = null;
  }
}
