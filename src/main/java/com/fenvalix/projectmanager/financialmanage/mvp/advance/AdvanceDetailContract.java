/*
 * Declares the contract for the advance-payment detail screen. The View supplies a list id, belong
 * id, approval-step fields, remark, commit content, a file name and a URL. It takes back the
 * detail bean, approval checks, custom approval data, approvers for a belong id, commit results
 * and download outcomes. The Presenter declares five operations, one per request.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.advance;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.financialmanage.bean.AdvanceDetailBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

public interface AdvanceDetailContract {
    interface View extends BaseView<Presenter> {
        String getFileName();

        String getUrl();

        /**
         * Boxed Long, so unlike the add screen's int list id it can be null.
         */
        Long getListId();

        void setAdvanceDetail(AdvanceDetailBean bean);

        int getBelongId();

        void setCheckApprove(CheckFeeApproveBean backData);

        String getData();

        void customBeanData(ApprovalCustomBean backData);

        /**
         * Returns a String here, while the add contract's getType returns an int.
         */
        String getType();

        String approveIds();

        int getAcceptNot();

        int getApprovalNumber();

        int getBackId();

        String getProjectId();

        String getReimburseId();

        int getNodeId();

        int getStep();

        int getMaxStep();

        void commitSucceed(RequestStatusBean requestStatusBean);

        int getDefinedId();

        String getCommitContent();

        String getRemark();

        String getFinancialId();

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean backData);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void downLoadSucceed();

        void downLoadFailed();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getAdvanceDetail();

        public abstract void checkFeeApprove();

        public abstract void approvalCustom();

        public abstract void getApprovalUserByBelongId();

        public abstract void commit();
    }
}
