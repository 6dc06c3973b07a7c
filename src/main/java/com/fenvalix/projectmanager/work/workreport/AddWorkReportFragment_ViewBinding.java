/*
 * Wires the views of an inflated work-report layout into the fields of an AddWorkReportFragment,
 * and later releases them. The constructor looks up each view by resource id under the given root
 * and assigns it to the fragment, failing at once if any view is absent or of another type. unbind
 * reverses this by nulling every field that was assigned. Calls must come in order: construct once
 * with a laid-out view, then unbind at most once, because a second unbind throws.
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
 * Implements Butterknife's Unbinder so the owning fragment can keep this object and release all
 * its view references with one call.
 */
public class AddWorkReportFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound and also serves as the "still bound" flag, since unbind checks
   * it first and then sets it to null.
   */
  private AddWorkReportFragment target;

  /**
   * Reads the view hierarchy, so it must run on the main thread. source is expected to be the
   * fragment's inflated root and to contain every id looked up below.
   */
  @UiThread
  public AddWorkReportFragment_ViewBinding(AddWorkReportFragment target, View source) {
    this.target = target;

    // Each lookup is required: Butterknife throws an IllegalStateException naming the quoted field
    // if the id is missing under source or the view is not the stated class. A layout edit that
    // drops or retypes one of these views therefore fails here rather than as a later
    // NullPointerException.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.radioDay = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.radio_day, "field 'radioDay'", RadioButton.class);
    target.radioWeek = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.radio_week, "field 'radioWeek'", RadioButton.class);
    target.radioMonth = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.radio_month, "field 'radioMonth'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_save, "field 'tvSave'", TextView.class);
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
    target.llNowReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_now_report, "field 'llNowReport'", LinearLayout.class);
    target.rlCopy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.yesterdayWorkReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.yesterday_work_report, "field 'yesterdayWorkReport'", EditText.class);
    target.tvTomorrowPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tomorrow_plan, "field 'tvTomorrowPlan'", TextView.class);
    // Bound as an EditText, so the view with this id must be an EditText or a subclass of it; a
    // plain TextView would fail the type check.
    target.tvTomorrowPlanShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tomorrow_plan_show, "field 'tvTomorrowPlanShow'", EditText.class);
    target.llTomorrowPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_tomorrow_plan, "field 'llTomorrowPlan'", LinearLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    // Typed as the app's own MyRecyclerView, so the layout must use that subclass here rather than
    // a plain RecyclerView like the one bound to rv.
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.tv_add_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_add_file, "field 'tv_add_file'", TextView.class);
  }

  /**
   * CallSuper requires subclasses that override unbind to still call this method, so the fields
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddWorkReportFragment target = this.target;
    // Guards against a double release: a second call finds target already null and throws instead
    // of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding no longer references the fragment even while
    // the local copy is used below.
    this.target = null;

    // Nulls every field the constructor set, so the fragment stops holding the views after release
    // while the fragment itself lives on. Each view bound in the constructor needs a matching line
    // here.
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
    target.llNowReport = null;
    target.rlCopy = null;
    target.llProblem = null;
    target.yesterdayWorkReport = null;
    target.tvTomorrowPlan = null;
    target.tvTomorrowPlanShow = null;
    target.llTomorrowPlan = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.llAccessory = null;
    target.rv_file = null;
    target.tv_add_file = null;
  }
}
