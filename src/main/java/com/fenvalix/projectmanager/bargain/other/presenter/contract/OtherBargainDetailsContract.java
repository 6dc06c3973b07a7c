/*
 * Declares the contract for the details screen of an other-type contract. The View is typed to
 * this contract's Presenter through BaseView and exposes ids and approval state mostly as ints,
 * with the list id as a boxed Long. Its void methods receive the details, delete, approval and
 * download results. The abstract Presenter declares only no-argument calls, except downLoadFile.
 */
package com.fenvalix.projectmanager.bargain.other.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;

public interface OtherBargainDetailsContract {
    interface View extends BaseView<Presenter> {
        /**
         * 显示加载框
         */
        void showLoading();

        /**
         * 隐藏加载框
         */
        void hideLoading();

        /**
         * 显示请求错误
         */
        void showErrorMsg();

        /**
         * 显示请求正确
         */
        void showSuccessMsg();


        /**
         * Takes a MaterialBargainColumnBean, while setDetailsData below takes the
         * MaterialBargainDetailsOneBean also used by the add screen.
         */
        void setDetails(MaterialBargainColumnBean res);

        String getData();
        int getItemId();
        /**
         * Named getProjecrId as it stands; implementers must match this exact spelling.
         */
        int getProjecrId();

        int getStep();
        int getReimburseId();

        void setDetailsData(MaterialBargainDetailsOneBean data);

        /**
         * Boxed Long that may be null; the other ids in this View are primitive ints.
         */
        Long getListId();

        int getDefinedId();
        int getBackId();

        int getMaxStep();
        int getAcceptNot();

        void deleteResponse(BackData backData);

        void submitSucceed(RequestStatusBean data);

        /**
         * Returns the approval remark; the add contract's matching getter is getComment.
         */
        String getRemark();

        void customBeanData(ApprovalCustomBean backData);

        int getApprovalNumber();

        long getApproveSubmitId();

        void setCheckApprove(CheckFeeApproveBean data);

        String getUserIds();
        int getNodeId();

        int getApprovalUserListId();

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean data);

        String getSubmitType();

        //合同下载
        void downLoadSucceed();

        //合同下载
        void downLoadFailed();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();


        public abstract void getDetailsData();

        /**
         * Takes no position or id, unlike the list contract's delete, so the record to delete is
         * not passed in as an argument.
         */
        public abstract void sendDeleteRequest();

        public abstract void approvalCustom();

        public abstract void getApproveSubmit();

        //审批完成查看/新增完成查看
        public abstract void checkApprove();

        public abstract void getApprovalUserByBelongId();

        public abstract void downLoadFile(String urls, String name);
    }
}
