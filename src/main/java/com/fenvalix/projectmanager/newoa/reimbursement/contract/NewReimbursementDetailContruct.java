/*
 * Declares the view–presenter contract for viewing a single reimbursement. View supplies ids,
 * advice, remark and approval step values, and receives the detail bean, approver data and success
 * signals for delete, revoke, download and submit. Presenter is an abstract BasePresenter subclass
 * with eight parameterless actions. They return nothing, so every result comes back through View
 * callbacks.
 */
package com.fenvalix.projectmanager.newoa.reimbursement.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewReimbursementDetailsBean;

public interface NewReimbursementDetailContruct {
    /**
     * Bound to this contract's Presenter through BaseView's type parameter.
     */
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void reimbursementDetailArrived(NewReimbursementDetailsBean newOaReimbursementAddBean);

        /**
         * The detail id is a String here, while many other ids in this contract are ints or longs.
         */
        String getDetailId();

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        String getData();

        int getNodeId();

        int getDefinedId();

        int getMaxStep();

        int getStep();

        int getBackId();

        void showSuccessMsg();

        long getSubmitId();

        String getSubmitType();

        String getFileFormUrl();

        String getFileFormName();

        void downLoadSucceed();

        void downLoadFailed();

        void deleteSuccess();

        void revokeSuccess();

        /**
         * Boxed Long, so it may be null, whereas getSubmitId() returns a primitive long.
         */
        Long getListId();

        String getReimburseId();

        String getUserIds();

        int getApprovalUserListId();

        int getAcceptNot();

        String getRemark();


        void customBeanData(ApprovalCustomBean bean);

        void setFeeExamers(CheckFeeApproveBean checkFeeApproveBean);

        String getAdvice();

        void submitSucceed(RequestStatusBean requestStatusBean);

        int getApprovalNumber();

        int getClickedItemId();
    }

    /**
     * None of these methods take parameters. The inputs a request needs are exposed by the View
     * getters above.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void getReimbursementDetail();

        public abstract void delete();

        public abstract void revoke();

        public abstract void getApprovalUserByBelongId();

        public abstract void getExamers();

        public abstract void downLoadFile();

        public abstract void approvalCustom();

        /**
         * This contract calls it submit(), while the add contract calls its counterpart submmit().
         */
        public abstract void submit();
    }
}
