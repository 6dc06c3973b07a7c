/*
 * Wires the fields of a WorkReportDetailsFinishTwoFragment to views found in an already inflated
 * layout, and later releases them. The constructor looks up each id under the given root view and
 * stores the typed result straight into the fragment's fields, so the fragment must expose those
 * fields to this package. The binding's only state is the fragment reference. unbind drops that
 * reference and nulls every bound field, after which the fragment must not touch them. The
 * constructor runs once per inflated view, on the UI thread as its annotation marks, and must run
 * before any bound field is read.
 */
package com.fenvalix.projectmanager.work.workreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep the returned object and call unbind
 * when the fragment's view is torn down.
 */
public class WorkReportDetailsFinishTwoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until the first unbind, and unbind
   * uses null as the sign that clearing already happened.
   */
  private WorkReportDetailsFinishTwoFragment target;

  /**
   * Every lookup is required. If an id is absent under source, or the view found is not of the
   * requested class, findRequiredViewAsType throws an IllegalStateException whose message includes
   * the quoted field description. A layout edit that drops or retypes one of these views therefore
   * fails here at bind time rather than later.
   */
  @UiThread
  public WorkReportDetailsFinishTwoFragment_ViewBinding(WorkReportDetailsFinishTwoFragment target,
      View source) {
    // Saved before binding so that unbind can later find and clear the same fragment.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id, like tvLine's further down, is taken from the imported io.rong.imkit R class, while
    // the other ids use the app's own R by full name. The view found is whichever one carries the
    // value that class holds for tv_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.workReportType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.work_report_type, "field 'workReportType'", TextView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.workReportTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.work_report_time, "field 'workReportTime'", TextView.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.llNull = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_null, "field 'llNull'", LinearLayout.class);
    target.oldReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.old_report, "field 'oldReport'", TextView.class);
    // Several text areas, such as this one, nowWorkReport, problem, reportOpinion and
    // tvTomorrowPlanShow, are requested as EditText rather than TextView. Declaring any of them
    // with an unrelated type in the layout makes the type check throw.
    target.yesterdayWorkReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.yesterday_work_report, "field 'yesterdayWorkReport'", EditText.class);
    target.llOldReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_old_report, "field 'llOldReport'", LinearLayout.class);
    target.nowReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.now_report, "field 'nowReport'", TextView.class);
    target.nowWorkReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.now_work_report, "field 'nowWorkReport'", EditText.class);
    target.llNowReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_now_report, "field 'llNowReport'", LinearLayout.class);
    target.tvProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_problem, "field 'tvProblem'", TextView.class);
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
    target.llProblem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_problem, "field 'llProblem'", LinearLayout.class);
    target.tvApproveName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_name, "field 'tvApproveName'", TextView.class);
    target.rlApprove = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_approve, "field 'rlApprove'", RelativeLayout.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.tvSubmitName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit_name, "field 'tvSubmitName'", TextView.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    target.llNull2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_null2, "field 'llNull2'", LinearLayout.class);
    target.tvReprotIdea = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_reprot_idea, "field 'tvReprotIdea'", TextView.class);
    target.reportOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.report_opinion, "field 'reportOpinion'", EditText.class);
    target.llIdea = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_idea, "field 'llIdea'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivHaveRead = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'ivHaveRead'", ImageView.class);
    target.tvCopyName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_copy_name, "field 'tvCopyName'", TextView.class);
    target.rlCopy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.tvDepartName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_depart_name, "field 'tvDepartName'", TextView.class);
    target.tvTomorrowPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tomorrow_plan, "field 'tvTomorrowPlan'", TextView.class);
    target.tvTomorrowPlanShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tomorrow_plan_show, "field 'tvTomorrowPlanShow'", EditText.class);
    target.llTomorrowPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_tomorrow_plan, "field 'llTomorrowPlan'", LinearLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    // rv only needs to be a RecyclerView, while rv_file below is requested as the app's
    // MyRecyclerView. The layout element for rv_file must therefore be that class or a subclass of
    // it.
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    // Looked up through the imported library R class, as tvTitle is, not the app's R.
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_department, "field 'llDepartment'", RelativeLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkReportDetailsFinishTwoFragment target = this.target;
    // A second call finds target already null and throws, so unbind may be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even if the owner keeps this
    // binding object, it no longer pins the fragment.
    this.target = null;

    // Nulling each field releases the views, so a fragment that outlives its view does not keep
    // the old layout alive. This list mirrors the constructor and must change in step when a
    // binding is added or removed.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.workReportType = null;
    target.rlOne = null;
    target.tvLine1 = null;
    target.workReportTime = null;
    target.rlTwo = null;
    target.llNull = null;
    target.oldReport = null;
    target.yesterdayWorkReport = null;
    target.llOldReport = null;
    target.nowReport = null;
    target.nowWorkReport = null;
    target.llNowReport = null;
    target.tvProblem = null;
    target.problem = null;
    target.llProblem = null;
    target.tvApproveName = null;
    target.rlApprove = null;
    target.tvLine2 = null;
    target.tvSubmitName = null;
    target.rlSubmit = null;
    target.llNull2 = null;
    target.tvReprotIdea = null;
    target.reportOpinion = null;
    target.llIdea = null;
    target.ivBg = null;
    target.ivHaveRead = null;
    target.tvCopyName = null;
    target.rlCopy = null;
    target.tvLine3 = null;
    target.tvDepartName = null;
    target.tvTomorrowPlan = null;
    target.tvTomorrowPlanShow = null;
    target.llTomorrowPlan = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.llAccessory = null;
    target.ivCopy = null;
    target.tvLine = null;
    target.llDepartment = null;
    target.rv_file = null;
    // After this line every view field bound above is null. Any fragment code that can run after
    // unbind, such as a late callback, has to check these fields before use.
    target.ll_file = null;
  }
}
