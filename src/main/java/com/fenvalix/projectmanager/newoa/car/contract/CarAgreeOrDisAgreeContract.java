/*
 * Declares the view and presenter pair for the screen that shows an existing approval and acts on
 * it. The View exposes getters for the record's fields, plus hooks for loaded details, the
 * approver list and outcome notices. The Presenter's no-argument actions take their input from
 * those getters, and results come back through the hooks.
 */
package com.fenvalix.projectmanager.newoa.car.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

import java.util.List;

public interface CarAgreeOrDisAgreeContract {
	interface View extends BaseView<Presenter> {
		void showLoading();

		void hideLoading();

		void setCheckApprove(CheckFeeApproveBean data);

		void customBeanData(ApprovalCustomBean bean);

		void setApproveDetails(ApproveDetailsBean data);

		void setSaveApproveSubmit(RequestStatusBean result);

		void showSuccessMsg();

		void deleteSuccess();

		void revokeSuccess();

		String status();

		String getProposer();

		int getType();

		int getApprovalUserListId();

		String approveIds();

		int getDepartId();

		String getBeginDate();

		String getEndDate();

		String getTotal();

		int getStep();

		int getMaxStep();

		String getData();

		String getDetails();

		String getSubscription();

		String getApproveTypeName();

		int getApprovalNumber();

		String getApproverId();

		int getBelongId();

		int getDefinedId();

		int getAcceptNot();

		int getBackId();

		List<String> getFeeFiles();

		String getApproveMainId();

		void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongId);

		void downLoadFailed();

		void downLoadSucceed();

		String getFileFormName();

		String getFileFormUrl();

		String getReimburseId();

		int getNodeId();

		int getListId();

		String getReason();

		String getRemark();
	}

	/**
	 * Besides checking and submitting, this Presenter adds delete, revoke and file download. The
	 * View has success hooks for all three but a failure hook only for the download, and it
	 * supplies the file name and URL through getFileFormName and getFileFormUrl.
	 */
	abstract class Presenter extends BasePresenter {

		public abstract void checkFeeApprove();

		public abstract void getApproveSubmit();

		public abstract void approvalCustom();

		public abstract void getApproveDetails();

		public abstract void getApprovalUserByBelongId();

		public abstract void delete();

		public abstract void revoke();

		public abstract void downLoadFile();
	}
}
