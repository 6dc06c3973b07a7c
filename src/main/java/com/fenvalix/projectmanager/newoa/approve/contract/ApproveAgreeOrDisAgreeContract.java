/*
 * Declares the view-presenter contract for a screen that shows an existing approval and lets the
 * user act on it. The user can submit a decision, look up approvers by belong id, download an
 * attached form file, or delete or revoke the approval. Presenter operations take no arguments and
 * read their inputs from the View getters. They report back through View callbacks, which include
 * separate success and failure callbacks for the download.
 */
package com.fenvalix.projectmanager.newoa.approve.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

import java.util.List;

public interface ApproveAgreeOrDisAgreeContract {
    interface View extends BaseView<Presenter> {
        int getApprovalNumber();
        int getBackId();
        int getType();
        int getApprovalUserListId();
        int getDefinedId();
        int getStep();
        int getMaxStep();
        int getListId();
        int getBelongId();
        int getNodeId();
        int getAcceptNot();
        String getProposer();
        int getDepartId();
        String getBeginDate();
        String getEndDate();
        String getReason();
        String getReimburseId();
        List<String> getFeeFiles();
        String getRemark();
        String getData();
        String status();
        String approveIds();
        String getApproverId();
        String getApproveMainId();
        String getDetails();
        String getSubscription();
        String getFileFormName();
        String getFileFormUrl();

        String getTotal();

        String getApproveTypeName();

        void setApproveDetails(ApproveDetailsBean customBean);

        void setCheckApprove(CheckFeeApproveBean bean);

        void setSaveApproveSubmit(RequestStatusBean bean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        /**
         * The download result comes back through two separate no-argument callbacks, so the view
         * learns whether it worked but receives no file or error details.
         */
        void downLoadSucceed();

        void downLoadFailed();

        /**
         * deleteSuccess and revokeSuccess have no failure counterparts in this contract.
         */
        void deleteSuccess();

        void revokeSuccess();

        void customBeanData(ApprovalCustomBean bean);
    }

    /**
     * A concrete presenter must implement all eight abstract operations below.
     */
    abstract class Presenter extends BasePresenter {
        //获取审批详情
        public abstract void getApproveDetails();

        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void getApprovalUserByBelongId();

        public abstract void approvalCustom();

        public abstract void downLoadFile();

        public abstract void delete();

        public abstract void revoke();
    }
}
