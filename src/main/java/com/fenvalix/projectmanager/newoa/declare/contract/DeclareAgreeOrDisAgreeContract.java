/*
 * Declares the presenter and view pair for acting on an existing declaration approval. That covers
 * loading its details, downloading an attached form, submitting or checking an approval step,
 * fetching approvers by belongId, and deleting or revoking it. Every Presenter method is abstract,
 * takes no arguments and returns nothing. The View supplies ids, step numbers, dates and fee file
 * paths through getters. It receives results through void callbacks, which either take a response
 * bean or only signal an outcome, as downLoadSucceed, deleteSuccess and revokeSuccess do.
 */
package com.fenvalix.projectmanager.newoa.declare.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

import java.util.List;

public interface DeclareAgreeOrDisAgreeContract {

    abstract class Presenter extends BasePresenter {
        public abstract void getApproveDetails();
        public abstract void downLoadFile();
        public abstract void getApproveSubmit();
        public abstract void checkFeeApprove();
        public abstract void approvalCustom();
        public abstract void getApprovalUserByBelongId();
        /**
         * delete and revoke each report back through their own data-free callback, deleteSuccess
         * and revokeSuccess, rather than through a response bean.
         */
        public abstract void delete();
        public abstract void revoke();
    }



    interface View extends BaseView<Presenter> {
        String getBeginDate();
        String getEndDate();
        String approveIds();
        String getApproveMainId();
        String getProposer();
        String getReason();
        String getSubscription();
        String getTotal();
        int getApprovalNumber();
        int getListId();
        int getNodeId();
        int getType();
        int getStep();
        int getDepartId();
        int getAcceptNot();
        int getMaxStep();
        int getApprovalUserListId();
        int getBelongId();
        int getDefinedId();
        String getApproverId();
        int getBackId();
        String getFileFormName();
        String getFileFormUrl();
        String getReimburseId();
        String getApproveTypeName();
        List<String> getFeeFiles();
        String status();
        String getRemark();
        void setApproveDetails(ApproveDetailsBean backData);
        void setCheckApprove(CheckFeeApproveBean backData);
        void setSaveApproveSubmit(RequestStatusBean backData);
        void downLoadSucceed();
        void downLoadFailed();
        void showLoading();
        void hideLoading();
        void customBeanData(ApprovalCustomBean backData);
        String getData();
        void showSuccessMsg();
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean backData);
        void deleteSuccess();
        void revokeSuccess();
        String getDetails();
    }
}
