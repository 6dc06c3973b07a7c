/*
 * Declares the view and presenter pair for adding, editing and submitting a progress payment
 * declaration for approval. The view supplies form values and identifiers through its getters and
 * receives server results through methods that take beans. The presenter exposes one operation per
 * request, such as uploading files, loading details, adding, updating, committing and checking
 * approvers.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.JDKSBBillBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationDetailBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;

import java.util.List;

public interface ProgressPaymentDeclarationAddContract {
	/**
	 * The getters are the presenter's inputs and are read when a request is built. The void
	 * methods that take a bean receive the result of a request.
	 */
	interface View extends BaseView<Presenter> {

		String getApproveRemark();

		List<String> getFilePathList();

		void postFileListSuccess(UrlsStringListBean urlsStringListBean);

		void showLoading();

		void hideLoading();

		void showSuccessMsg();

		void showErrorMsg();

		int getAcceptNot();

		String getFileFormUrl();

		String getFileFormName();

		String getDetailId();

		void getDetailSuccess(ProgressPaymentDeclarationDetailBean bean);

		void downLoadSucceed();

		void downLoadFailed();

		int getNodeId();

		void addSuccess(RequestSpecialBean requestSpecialBean);

		void selectContractBillSuccess(JDKSBBillBean jdksbBillBean);

		void commitSucceed(RequestStatusBean requestStatusBean);

		boolean isApprovalar();

		String approveIds();

		int getBackId();

		int getListId();

		int getMaxStep();

		String getData();

		int getStep();

		int getType();

		String getFile();

		String getReimburseId();

		int getApprovalNumber();

		int getIsUpdate();

		int getDefinedId();

		String getRemark();

		int getBelongId();

		void customBeanData(ApprovalCustomBean approvalCustomBean);

		String getDeduction();

		String getStatus();

		String getProjectId();

		String getContractId();

		String getDeclareBillList();

		String getFine();

		String getMoney();

		String getDeclareName();

		void updateSuccess(RequestSpecialBean requestSpecialBean);

		void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

		void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

		void dataPersonalMsg(PersonalMsgBean personalMsgBean);
	}

	/**
	 * Every operation takes no arguments, so an implementation must read everything it sends from
	 * the View's getters at the moment it is called.
	 */
	abstract class Presenter extends BasePresenter {

		public abstract void downLoadFile();

		public abstract void postFileList();

		public abstract void getDetails();

		public abstract void add();

		public abstract void selectContractBill();

		public abstract void commit();

		public abstract void approvalCustom();

		public abstract void update();

		public abstract void checkApprove();

		public abstract void getApprovalUserByBelongId();

		public abstract void getPersonalMsg();
	}
}
