/*
 * Wires ProjectCountFragment's annotated view fields to the inflated layout and releases them
 * again. The constructor finds each view in source by id and stores it in the matching fragment
 * field. unbind sets every one of those fields back to null and forgets the fragment. The recycler
 * view and the unbinder field are not handled here.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ProjectCountFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind; the null check in unbind uses it to
	 * detect a second call.
	 */
	private ProjectCountFragment target;

	@UiThread
	public ProjectCountFragment_ViewBinding(ProjectCountFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from source or the view is not of the
		// given class, and the quoted field name goes into that error message.
		target.mTvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mTvDepartmentName'", TextView.class);
		target.mTvDepartmentNameShow = Utils.findRequiredViewAsType(source, R.id.tv_department_name_show, "field 'mTvDepartmentNameShow'", TextView.class);
		target.mIvSelectDeparmentName = Utils.findRequiredViewAsType(source, R.id.iv_select_deparment_name, "field 'mIvSelectDeparmentName'", ImageView.class);
		target.mRlProjectName = Utils.findRequiredViewAsType(source, R.id.rl_project_name, "field 'mRlProjectName'", RelativeLayout.class);
		target.mIvArrowLeft = Utils.findRequiredViewAsType(source, R.id.iv_arrow_left, "field 'mIvArrowLeft'", ImageView.class);
		target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
		target.mIvArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'mIvArrowRight'", ImageView.class);
		target.mRlYear = Utils.findRequiredViewAsType(source, R.id.rl_year, "field 'mRlYear'", RelativeLayout.class);
		target.mTvTotalRealityMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_reality_money, "field 'mTvTotalRealityMoney'", TextView.class);
		target.mTvTotalTenderMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_tender_money, "field 'mTvTotalTenderMoney'", TextView.class);
		target.mTvTotalPlanMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_plan_money, "field 'mTvTotalPlanMoney'", TextView.class);
		target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
		target.mIvBiaopan = Utils.findRequiredViewAsType(source, R.id.iv_biaopan, "field 'mIvBiaopan'", ImageView.class);
		target.mIvZhizhen = Utils.findRequiredViewAsType(source, R.id.iv_zhizhen, "field 'mIvZhizhen'", ImageView.class);
		target.mIvYuan = Utils.findRequiredViewAsType(source, R.id.iv_yuan, "field 'mIvYuan'", ImageView.class);
		target.mIvIconSafe = Utils.findRequiredViewAsType(source, R.id.iv_icon_safe, "field 'mIvIconSafe'", ImageView.class);
		target.mIvIconWarn = Utils.findRequiredViewAsType(source, R.id.iv_icon_warn, "field 'mIvIconWarn'", ImageView.class);
		target.mTvProjectTenderMoney = Utils.findRequiredViewAsType(source, R.id.tv_project_tender_money, "field 'mTvProjectTenderMoney'", TextView.class);
		target.mTvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'mTvActualMoney'", TextView.class);
		target.mTvPlanMoney = Utils.findRequiredViewAsType(source, R.id.tv_plan_money, "field 'mTvPlanMoney'", TextView.class);
		target.mTvProjectAdvise = Utils.findRequiredViewAsType(source, R.id.tv_project_advise, "field 'mTvProjectAdvise'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProjectCountFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is dropped before the fields, so any later unbind hits the check above and
		// throws.
		this.target = null;

		target.mTvDepartmentName = null;
		target.mTvDepartmentNameShow = null;
		target.mIvSelectDeparmentName = null;
		target.mRlProjectName = null;
		target.mIvArrowLeft = null;
		target.mTvYear = null;
		target.mIvArrowRight = null;
		target.mRlYear = null;
		target.mTvTotalRealityMoney = null;
		target.mTvTotalTenderMoney = null;
		target.mTvTotalPlanMoney = null;
		target.mTvProjectName = null;
		target.mIvBiaopan = null;
		target.mIvZhizhen = null;
		target.mIvYuan = null;
		target.mIvIconSafe = null;
		target.mIvIconWarn = null;
		target.mTvProjectTenderMoney = null;
		target.mTvActualMoney = null;
		target.mTvPlanMoney = null;
		target.mTvProjectAdvise = null;
	}
}
