/*
 * Declares the View and Presenter for editing a certificate-use request. It combines the
 * form-building actions of the add contract (titles, draft save, personal info, file upload,
 * check, submit, custom approval data) with the loading actions of the approve-or-reject contract
 * (approvers by belong id, request details, file download). The View supplies form and flow values
 * through getters and receives each result through a callback.
 */
package com.fenvalix.projectmanager.newoa.certificate.contract;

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

/**
 * 编辑用证申请时的接口
 */
public interface EditCertificateApproveContract {
    /**
     * Compared with the add contract's View, this one drops setTypeBean, getSubscription, getTotal
     * and getDetails. It adds partInId and getParentId, the approver-list and details callbacks,
     * and the download callbacks with the file url and name getters.
     */
    interface View extends BaseView<EditCertificateApproveContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void setTitleData(NewOaTitleBean titleBean);

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        void setApproveSaveDraft(ApproveSaveDraftBean backData);

        void draftFilesSucceed();

        void setCheckApprove(CheckFeeApproveBean backData);

        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);

        void customBeanData(ApprovalCustomBean backData);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean backData);

        void setApproveDetails(ApproveDetailsBean backData);

        void downLoadSucceed();

        void downLoadFailed();

        int getApprovalUserListId();

        String getFileFormUrl();

        String getFileFormName();

        String getApproveMainId();

        int getBackId();

        int getBelongId();

        String getReimburseId();

        int getListId();

        int getNodeId();

        int getType();

        int getStep();

        int getMaxStep();

        String status();

        int getDefinedId();

        int getAcceptNot();

        int getApprovalNumber();

        String getProposer();

        String getApproverId();

        String getTitle_id();

        String getSealsName();

        String getInductionDate();

        String getNumberOfCopies();

        String getReason();

        String getTitle();

        String getSubtitle();

        int getDepartId();

        String getRemark();

        List<String> getFeeFiles();

        String approveIds();

        String getData();

        String partInId();

        String getParentId();
    }

    /**
     * Keeps seven of the add contract's actions but not getDepartment, so no department lookup is
     * declared for editing. It adds the approver, details and download actions, giving ten in all.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getTitleList();

        public abstract void getApproveSaveDraft();

        public abstract void getPersonalMsg();

        public abstract void addApprovePictureFiles();

        public abstract void checkFeeApprove();

        public abstract void getApproveSubmit();

        public abstract void approvalCustom();

        public abstract void getApprovalUserByBelongId();

        public abstract void getApproveDetails();

        public abstract void downLoadFile();
    }
}
