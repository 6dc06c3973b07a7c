/*
 * Declares the view-presenter pair for a detail screen that loads two kinds of detail beans,
 * checks and submits an approval, fetches approvers, downloads files and deletes a record. Every
 * Presenter method except downLoadFile takes no arguments and returns void, so the inputs a
 * request needs must come from the View's getters, such as getStep, getNodeId or getRemark, or
 * from the presenter's own state. The View's bean-taking callbacks are the only channels declared
 * here for handing results back.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;
import com.fenvalix.projectmanager.model.bean.ProfessionTwoBean;

public interface ProfessionTotalDetailsContract {
    interface View extends BaseView<Presenter> {
        /**
         * Returns a boxed Long, unlike the other id getters, so an implementation may return null,
         * and a caller that unboxes it would then throw NullPointerException.
         */
        Long getListId();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void setDetails(ProfessionTwoBean details);

        void setDetailsData(ProfessionDetailBean detailsData);

        int getApprovalNumber();

        int getReimburseId();

        long getApproveSubmitId();

        void setCheckApprove(CheckFeeApproveBean checkApprove);

        int getMaxStep();

        int getStep();

        int getNodeId();

        String getSubmitType();

        String getUserIds();

        int getAcceptNot();

        String getData();

        int getApprovalUserListId();

        void submitSucceed(RequestStatusBean requestStatusBean);

        String getRemark();

        int getBackId();

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        void customBeanData(ApprovalCustomBean customBean);

        void downLoadSucceed();

        void downLoadFailed();

        int getProjecrId();

        //删除记录
        void deleteResponse(BackData backData);

        //从表里面的item的id
        int getItemId();
        //审批的业务id
        int getDefinedId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void getDetailsData();

        public abstract void checkApprove();

        public abstract void getApproveSubmit();

        public abstract void getApprovalUserByBelongId();

        public abstract void approvalCustom();

        /**
         * The only presenter method with parameters; its outcome can be reported only through
         * downLoadSucceed or downLoadFailed, and neither carries any data.
         */
        public abstract void downLoadFile(String url,String fileName);

        public abstract void sendDeleteRequest();
    }
}
