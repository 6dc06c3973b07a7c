/*
 * Connects a WorkReportDetailsApproverFragment to the views of an inflated layout, and later
 * releases them. The constructor looks up each view by resource id inside the given root view. It
 * stores each view directly in a matching field of the fragment, so those fields are usable only
 * between construction and unbind. The unbind method drops the stored fragment and every field the
 * constructor filled. This lets the view hierarchy be collected while the fragment lives on. The
 * two methods must stay in step: a field added to one needs the same entry in the other.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class WorkReportDetailsApproverFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from binding until unbinding. Null means the bindings were already cleared,
   * and unbind relies on that to reject a second call.
   */
  private WorkReportDetailsApproverFragment target;

  /**
   * Must run on the UI thread. Every lookup below is required, so a missing id, or a view of
   * another type, throws an exception whose message quotes the field description.
   */
  @UiThread
  public WorkReportDetailsApproverFragment_ViewBinding(WorkReportDetailsApproverFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_exit, "field 'ivBack'", ImageView.class);
    // Unlike the other lookups, the bare R here is the imported io.rong.imkit.R, so tv_title is
    // resolved through that library's resource class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_right_new, "field 'ivIconSet'", ImageView.class);
    target.workReportType = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.work_report_type, "field 'workReportType'", TextView.class);
    target.workReportTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.work_report_time, "field 'workReportTime'", TextView.class);
    target.oldReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.old_report, "field 'oldReport'", TextView.class);
    target.yesterdayWorkReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.yesterday_work_report, "field 'yesterdayWorkReport'", EditText.class);
    target.nowReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.now_report, "field 'nowReport'", TextView.class);
    target.nowWorkReport = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.now_work_report, "field 'nowWorkReport'", EditText.class);
    target.problem = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.problem, "field 'problem'", EditText.class);
    target.reportOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.report_opinion, "field 'reportOpinion'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvApproveName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_approve_name, "field 'tvApproveName'", TextView.class);
    target.tvSubmitName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_submit_name, "field 'tvSubmitName'", TextView.class);
    target.tvCopyName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_copy_name, "field 'tvCopyName'", TextView.class);
    target.rlCopy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_copy, "field 'rlCopy'", RelativeLayout.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvDepartName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_depart_name, "field 'tvDepartName'", TextView.class);
    target.tvTomorrowPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tomorrow_plan, "field 'tvTomorrowPlan'", TextView.class);
    // Bound as an EditText, so the view with id tv_tomorrow_plan_show in the layout must be an
    // EditText, or the lookup fails.
    target.tvTomorrowPlanShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_tomorrow_plan_show, "field 'tvTomorrowPlanShow'", EditText.class);
    target.llTomorrowPlan = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_tomorrow_plan, "field 'llTomorrowPlan'", LinearLayout.class);
    target.llOpinion = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion, "field 'llOpinion'", LinearLayout.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    // The field rv is filled from the task_incident id. Because the field name and the id differ,
    // a layout rename must change this id, not the field.
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.task_incident, "field 'rv'", RecyclerView.class);
    target.llAccessory = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_accessory, "field 'llAccessory'", LinearLayout.class);
    // Cast to the project's MyRecyclerView, so the layout element with id rv_file must be that
    // class or a subclass of it.
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkReportDetailsApproverFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so this binding no longer holds on to the fragment itself.
    this.target = null;

    // Drops each view reference set in the constructor, in the same order, so the fragment keeps
    // none of the destroyed layout's views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.workReportType = null;
    target.workReportTime = null;
    target.oldReport = null;
    target.yesterdayWorkReport = null;
    target.nowReport = null;
    target.nowWorkReport = null;
    target.problem = null;
    target.reportOpinion = null;
    target.btnSubmit = null;
    target.tvApproveName = null;
    target.tvSubmitName = null;
    target.tvCopyName = null;
    target.rlCopy = null;
    target.ivCopy = null;
    target.tvDepartName = null;
    target.tvTomorrowPlan = null;
    target.tvTomorrowPlanShow = null;
    target.llTomorrowPlan = null;
    target.llOpinion = null;
    target.ivAddPicture = null;
    target.rv = null;
    target.llAccessory = null;
    target.rv_file = null;
    target.ll_file = null;
  }
}
