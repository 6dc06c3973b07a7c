/*
 * Declares what the finance payment detail screen and its presenter expect of each other. The View
 * exposes ids and approval fields through getters and receives the detail, the approver list, the
 * approval check, the submit result and the template. The Presenter declares argument-free
 * requests that read those getters when they run.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FinancePayMentDetailBean;

public interface NewFinancePayMentDetailContract {
    interface View extends BaseView<NewFinancePayMentDetailContract.Presenter> {
        /**
         * getListId is a boxed Long, so null is a possible value here.
         */
        Long getListId();
        /**
         * Here the financial id is a String, unlike the int getFinancialId of the payment form
         * contract.
         */
        String getFinancialId();
        String getReimburseId();
        //公用
        void showLoading();
        void hideLoading();
        void setSuccess(FinancePayMentDetailBean financePayMentBean);
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalBean);
        void submitSucceed(RequestStatusBean data);
        void setCheckApprove(CheckFeeApproveBean backData);

        void downLoadSucceed();
        void downLoadFailed();
        //审批信息
        String getRemark();
        String getProjecrId();
        int getApprovalUserListId();
        /**
         * getUrl and getFileName share one line but are two separate getters.
         */
        String getUrl();String getFileName();
        int getBackId();
        long getApproveSubmitId();
        int getNodeId();
        String getSubmitType();
        int getStep();
        int getMaxStep();
        String getUserIds();
        int getAcceptNot();
        int getApprovalNumber();
        int getDefinedId();
        String getData();
        void customBeanData(ApprovalCustomBean backData);
    }

    /**
     * None of these methods takes arguments, so the View's getters must return current values
     * before a method is called.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getDetail();
        //审批
        public abstract void getApprovalUserByBelongId();
        //审批公用
        public abstract void checkApprove();
        public abstract void getApproveSubmit();
        public abstract void downLoadFile();
        public abstract void approvalCustom();
    }
}
