/*
 * Joins the transport contract approval detail screen with its presenter. The presenter loads two
 * detail shapes, one into setDetailsData and one into setDetails, and fetches custom approval
 * data, approval checks and approvers by belong id. It submits an approval step built from the
 * view's workflow getters and can delete the record, with results coming back through
 * submitSucceed and deleteResponse. Downloads take a name and url and end in downLoadSucceed or
 * downLoadFailed.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;
import com.fenvalix.projectmanager.model.bean.TransportTwoBean;

public interface TransportDetailsContract {

    public interface View extends BaseView<Presenter> {
        void setDetailsData(TransportDetailBean transportTwoBean);

        void customBeanData(ApprovalCustomBean approvalCustomBean);

        void setDetails(TransportTwoBean transportTwoBean);
        void showLoading();

        void hideLoading();

        /**
         * Here the item id, project id and reimburse id are ints, while the add contract returns
         * its ids as Strings.
         */
        int getItemId();

        String getUserIds();
        int getProjecrId();       //标段Id
        int getReimburseId();       //合同id

        int getAcceptNot();
        int getBackId();
        int getNodeId();
        int getMaxStep();
        int getDefinedId();
        int getStep();
        long getApproveSubmitId();
        String getSubmitType();
        int getApprovalNumber();
        /**
         * The approval comment is read through getRemark here, where the add contract uses
         * getComment.
         */
        String getRemark();
        int getApprovalUserListId();
        String getData();

        void setCheckApprove(CheckFeeApproveBean checkApprove);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongId);

        void submitSucceed(RequestStatusBean requestStatusBean);

        void downLoadSucceed();

        void downLoadFailed();

        void deleteResponse(SimpleRes collectMoneyRes);
        /**
         * A boxed Long may be null, so unboxing it without a check throws a NullPointerException.
         */
        Long getListId();
    }


    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void downLoadFile(String name, String url);

        public abstract void getDetailsData();

        public abstract void approvalCustom();

        /**
         * Submission outcome is delivered through submitSucceed with a RequestStatusBean.
         */
        public abstract void getApproveSubmit();

        public abstract void checkApprove();

        public abstract void getApprovalUserByBelongId();

        public abstract void sendDeleteRequest();

    }
}
