/*
 * Connects a WorkReportDetailsFinishOneFragment to the views inside a given root view, then lets
 * those links be dropped again. The constructor looks up each view by its resource id, checks its
 * type and stores it in the matching fragment field. unbind reverses this by clearing every one of
 * those fields and the stored fragment. The expected order is one construction, then one unbind; a
 * second unbind throws, and the class holds no other state.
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

public class WorkReportDetailsFinishOneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and later cleared; it stays set from construction until
   * unbind and then doubles as the flag showing whether the bindings are still live.
   */
  private WorkReportDetailsFinishOneFragment target;

  /**
   * Must run on the UI thread, with source as the root view that holds every id below. The lookups
   * run from top to bottom, so if one fails, the fields assigned before it stay set while the
   * later ones stay unassigned.
   */
  @UiThread
  public WorkReportDetailsFinishOneFragment_ViewBinding(WorkReportDetailsFinishOneFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class; the quoted field description goes into that error message to name the field
    // that failed.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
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
    // yesterdayWorkReport, nowWorkReport, problem and tvTomorrowPlanShow are bound as EditText, so
    // the layout must declare those ids as EditText or a subclass for the type check to pass.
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
    target.ivBg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvCopyName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_copy_name, "field 'tvCopyName'", TextView.class);
    target.rlCopy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    target.tvLine3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_line3, "field 'tvLine3'", TextView.class);
    target.tvDepartName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_depart_name, "field 'tvDepartName'", TextView.class);
    target.tvTomorrowPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tomorrow_plan, "field 'tvTomorrowPlan'", TextView.class);
    target.tvTomorrowPlanShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tomorrow_plan_show, "field 'tvTomorrowPlanShow'", EditText.class);
    target.llTomorrowPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_tomorrow_plan, "field 'llTomorrowPlan'", LinearLayout.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    // llDepartment is looked up as a RelativeLayout despite its ll prefix, so it is the declared
    // view type, not the field name, that has to match.
    target.llDepartment = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_department, "field 'llDepartment'", RelativeLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    // rv only needs to be any RecyclerView, while rv_file below must be a MyRecyclerView in the
    // layout; a plain RecyclerView there fails the type check at bind time.
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    // Every field bound here must also be set to null in unbind, and the two lists must be kept in
    // step when a view is added or removed.
    target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call this implementation, as CallSuper requires, so that
   * these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkReportDetailsFinishOneFragment target = this.target;
    // Reading the field into a local and testing it makes a second call fail at once instead of
    // doing the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so the instance counts as unbound even if
    // clearing stops partway.
    this.target = null;

    // Setting each field to null drops the fragment's references to the views, so it no longer
    // holds on to them once unbind returns.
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
    target.ivBg = null;
    target.tvCopyName = null;
    target.rlCopy = null;
    target.tvLine3 = null;
    target.tvDepartName = null;
    target.tvTomorrowPlan = null;
    target.tvTomorrowPlanShow = null;
    target.llTomorrowPlan = null;
    target.ivCopy = null;
    target.tvLine = null;
    target.llDepartment = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.llAccessory = null;
    target.rv_file = null;
    // Last field cleared; after this point no field bound in the constructor still points at a
    // view.
    target.ll_file = null;
  }
}
