/*
 * Declares the View and Presenter for the screen that acts on an existing certificate-use request.
 * The actions cover loading its details and approvers, checking and submitting, deleting,
 * revoking, and downloading its form file. View exposes the request ids, approval-flow values and
 * file url and name through getters, and receives each outcome through a callback. Presenter
 * declares one action per operation.
 */
package com.fenvalix.projectmanager.newoa.certificate.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

import java.util.List;

/**
 * 用证同意或拒绝页面接口
 */
public interface CertificateAgreeOrDisAgreeContract {
    /**
     * Download reports both outcomes, through downLoadSucceed and downLoadFailed, while delete and
     * revoke declare only a success callback.
     */
    interface View extends BaseView<CertificateAgreeOrDisAgreeContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void customBeanData(ApprovalCustomBean backData);

        void setCheckApprove(CheckFeeApproveBean backData);

        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean backData);

        void setApproveDetails(ApproveDetailsBean backData);

        void deleteSuccess();

        void revokeSuccess();

        void downLoadSucceed();

        void downLoadFailed();

        String getApproveTypeName();

        String getApproveMainId();

        String getBeginDate();

        String getEndDate();

        int getApprovalUserListId();

        String getFileFormUrl();

        String getFileFormName();

        int getBackId();

        int getBelongId();

        String getReimburseId();

        int getListId();

        int getNodeId();

        int getType();

        int getStep();

        int getMaxStep();

        String getSubscription();

        String getData();

        String getTotal();

        String getProposer();

        String getApproverId();

        String getRemark();

        List<String> getFeeFiles();

        String getReason();

        int getDefinedId();

        int getAcceptNot();

        String status();

        String approveIds();

        int getApprovalNumber();

        int getDepartId();

        String getDetails();
    }

    /**
     * Unlike the add and edit contracts, declares no title, draft or file upload actions, only
     * actions on the request itself.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void getApproveDetails();

        public abstract void getApprovalUserByBelongId();

        public abstract void checkFeeApprove();

        public abstract void getApproveSubmit();

        public abstract void delete();

        public abstract void revoke();

        public abstract void downLoadFile();

        public abstract void approvalCustom();
    }
}
