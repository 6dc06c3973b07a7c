/*
 * Declares the view and presenter pair for the screen that edits an existing approval. It joins
 * the creation contract's form getters, draft saving, personal data and title list with the review
 * contract's detail loading, approver lookup and file download. As in the other contracts, the
 * Presenter's actions take no arguments and read their input through the View getters, and results
 * come back through the View callbacks.
 */
package com.fenvalix.projectmanager.newoa.car.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

public interface EditCarApproveContract {
	/**
	 * Compared with the creation view, this one drops setTypeBean. It adds partInId, getParentId
	 * and getApprovalUserListId, which an implementation has to supply as well, together with the
	 * detail, approver and download hooks.
	 */
	interface View extends BaseView<Presenter> {
		void showLoading();

		void hideLoading();

		void setCheckApprove(CheckFeeApproveBean data);

		void dataPersonalMsg(PersonalMsgBean data);

		void customBeanData(ApprovalCustomBean bean);

		void setApproveSaveDraft(ApproveSaveDraftBean data);

		void draftFilesSucceed();

		void setApproveDetails(ApproveDetailsBean data);

		void setSaveApproveSubmit(RequestStatusBean result);

		void setTitleData(NewOaTitleBean data);

		void showSuccessMsg();

		String status();

		String partInId();

		String approveIds();

		String getParentId();

		String getProposer();

		int getType();

		int getApprovalUserListId();

		int getDepartId();

		String getDetails();

		String getBeginDate();

		String getEndDate();

		String getTotal();

		// 用车
		String getStartKilometre();

		String getEndIdKilometre();

		String getSetOut();

		String getDestination();

		String getBridgeToll();

		String getParkingRate();

		String getOherExpenses();

		String getTitle();

		String getData();

		String getSubscription();

		String getSubtitle();

		String getReimburseId();

		int getApprovalNumber();

		String getApproverId();

		int getStep();

		int getMaxStep();

		int getBelongId();

		int getDefinedId();

		int getAcceptNot();

		String getFileFormName();

		String getFileFormUrl();

		int getBackId();

		String getRemark();

		String getReason();

		List<String> getFeeFiles();

		String getApproveMainId();

		void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongId);

		void downLoadFailed();

		void downLoadSucceed();

		String getTitle_id();

		int getNodeId();

		int getListId();

		String getTypeTwo();
	}

	/**
	 * Compared with the creation presenter, this one has no getDepartment. It adds
	 * getApproveDetails, getApprovalUserByBelongId and downLoadFile, and the View side likewise
	 * gains setApproveDetails, setApprovalUserByBelongId, downLoadFailed and downLoadSucceed.
	 */
	abstract class Presenter extends BasePresenter {

		public abstract void checkFeeApprove();

		public abstract void getPersonalMsg();

		public abstract void addApprovePictureFiles();

		public abstract void getApproveSubmit();

		public abstract void approvalCustom();

		public abstract void getTitleList();

		public abstract void getApproveSaveDraft();

		public abstract void getApproveDetails();

		public abstract void getApprovalUserByBelongId();

		public abstract void downLoadFile();
	}
}
