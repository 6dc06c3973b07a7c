/*
 * Declares the presenter and view for acting on an already submitted print approval request. It
 * has no draft saving, title list or personal-info calls. Instead it adds revoke and delete next
 * to submit, check, detail loading, approver lookup and file download. As in the other contracts,
 * presenter methods take no arguments and read everything from the view's getters. Results arrive
 * through callbacks such as setApproveDetails, revokeSuccess and deleteSuccess.
 */
package com.fenvalix.projectmanager.newoa.print.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

import java.util.List;

public interface PrintAgreeOrDisAgreeContract {
    abstract class Presenter extends BasePresenter {
        /**
         * Paired with revokeSuccess on the view, as delete is paired with deleteSuccess.
         */
        public abstract void revoke();

        public abstract void delete();

        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void getApproveDetails();

        public abstract void getApprovalUserByBelongId();

        public abstract void downLoadFile();

        public abstract void approvalCustom();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void setApproveDetails(ApproveDetailsBean data);

        String getSubscription();

        String status();

        String getApproveTypeName();

        String getApproveMainId();

        int getMaxStep();

        int getAcceptNot();

        int getBackId();

        int getBelongId();

        String getReimburseId();

        int getListId();

        int getNodeId();

        int getType();

        int getStep();

        String approveIds();

        /**
         * Together with getBeginDate, this supplies a date range that the add and edit views do
         * not declare.
         */
        String getEndDate();

        String getBeginDate();

        void setSaveApproveSubmit(RequestStatusBean data);

        int getApprovalNumber();

        String getApproverId();

        void setCheckApprove(CheckFeeApproveBean data);

        int getApprovalUserListId();

        void showSuccessMsg();

        int getDefinedId();

        String getProposer();

        String getTotal();

        String getDetails();

        String getReason();

        String getData();

        String getRemark();

        int getDepartId();

        List<String> getFeeFiles();

        String getFileFormName();

        String getFileFormUrl();

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        void downLoadSucceed();

        void downLoadFailed();

        void revokeSuccess();

        void deleteSuccess();

        void customBeanData(ApprovalCustomBean data);
    }
}
