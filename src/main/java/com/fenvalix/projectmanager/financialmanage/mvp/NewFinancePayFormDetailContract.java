/*
 * Declares the contract between the finance payment detail fragment and its presenter. The view
 * supplies the project and payment ids, the approval-flow values (list, node, step, max step,
 * back, defined and submitter ids, submit type, remark) and the download URL and file name. It
 * receives the payment detail, approval users, approval check, custom approval data, payment count
 * and submit result, plus downLoadSucceed and downLoadFailed. The presenter declares seven
 * abstract requests.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FkCountBean;

public interface NewFinancePayFormDetailContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        /**
         * getProjecrId keeps this spelling; the presenter calls it by that name in getDetail and
         * checkApprove to send the project id.
         */
        String getProjecrId();

        String getFinancialId();

        void setSuccess(AddFinancePaySettleListBean addFinancePaySettleListBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        void customBeanData(ApprovalCustomBean approvalCustomBean);

        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        void FkCount(FkCountBean fkCountBean);

        int getApprovalUserListId();

        int getApprovalNumber();

        String getData();

        void submitSucceed(RequestStatusBean requestStatusBean);

        long getApproveSubmitId();

        String getUrl();

        String getFileName();

        String getRemark();

        int getBackId();

        int getAcceptNot();

        int getNodeId();

        int getMaxStep();

        String getUserIds();

        int getDefinedId();

        Long getListId();

        int getStep();

        String getReimburseId();

        String getSubmitType();

        /**
         * downLoadSucceed and downLoadFailed carry no data, and the presenter always calls
         * hideLoading just before either one.
         */
        void downLoadSucceed();

        void downLoadFailed();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();

        public abstract void downLoadFile();

        public abstract void checkApprove();

        public abstract void getApproveSubmit();

        public abstract void getFkCount();

        public abstract void getApprovalUserByBelongId();

        public abstract void approvalCustom();
    }
}
