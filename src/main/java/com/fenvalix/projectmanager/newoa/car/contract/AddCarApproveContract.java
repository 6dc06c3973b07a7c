/*
 * Declares the agreement between the screen that creates a new approval request and its presenter.
 * View extends BaseView bound to the nested Presenter and supplies loading indicators, callbacks
 * that receive response beans, and getters that return the form's current values. Presenter
 * declares the actions that act on those values.
 */
package com.fenvalix.projectmanager.newoa.car.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

public interface AddCarApproveContract {
	/**
	 * Most getters return String. The int ones carry department, type, step, count and similar
	 * numeric keys, and getFeeFiles is the only list.
	 */
	interface View extends BaseView<Presenter> {
		void showLoading();

		void hideLoading();

		void setCheckApprove(CheckFeeApproveBean data);

		void dataPersonalMsg(PersonalMsgBean data);

		void customBeanData(ApprovalCustomBean bean);

		void setTypeBean(FeeTypeBean data);

		void setApproveSaveDraft(ApproveSaveDraftBean data);

		void draftFilesSucceed();

		void setTitleData(NewOaTitleBean data);

		void setSaveApproveSubmit(RequestStatusBean result);

		// 用车
		String getProposer();

		int getDepartId();

		String getSetOut();

		String getDestination();

		String getStartKilometre();

		String getEndIdKilometre();

		String getBeginDate();

		String getEndDate();

		String getBridgeToll();

		String getParkingRate();

		String getOherExpenses();

		String getReason();

		String getRemark();

		String getTotal();

		// 接口需要
		int getType();

		String getApproveMainId();

		// 当前审批人数
		int getApprovalNumber();

		String getApproverId();

		int getStep();

		int getMaxStep();

		int getBelongId();

		int getDefinedId();

		int getAcceptNot();

		int getBackId();

		List<String> getFeeFiles();

		String approveIds();

		void showSuccessMsg();

		String status();

		int getNodeId();

		int getListId();

		String getTitle_id();

		String getTypeTwo();

		String getSubtitle();
		String getSubscription();

		String getTitle();

		String getData();

		String getReimburseId();

		String getDetails();
	}

	/**
	 * Every action takes no arguments and returns void. Inputs must therefore come from the View
	 * getters or the presenter's own state, and results are passed back through the View methods
	 * rather than returned.
	 */
	abstract class Presenter extends BasePresenter {

		public abstract void checkFeeApprove();

		public abstract void getPersonalMsg();

		public abstract void getDepartment();

		public abstract void addApprovePictureFiles();

		public abstract void getApproveSubmit();

		public abstract void approvalCustom();

		public abstract void getTitleList();

		public abstract void getApproveSaveDraft();

	}
}
