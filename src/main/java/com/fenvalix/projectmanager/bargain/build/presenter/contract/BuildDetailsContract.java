/*
 * Pairs the build contract details screen with its presenter, covering viewing, deleting,
 * downloading and approval actions. The View exposes values named step, max step, node, back id
 * and approval number, along with ids and a remark. It receives two detail beans: a
 * QualityColumnBean through setDetails and a BuildDetailsBean through setDetailsData. Approval and
 * download results arrive through the remaining callbacks, since every Presenter operation returns
 * void.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;

public interface BuildDetailsContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        /**
         * Ids here are ints, while BuildAddContract returns its item and reimburse ids as Strings,
         * so values need converting to pass between the two contracts.
         */
        int getReimburseId();

        String getData();

        int getStep();

        int getMaxStep();

        String getRemark();

        int getBackId();

        int getApprovalNumber();

        int getNodeId();

        /**
         * A boxed Long, so it may be null where the int ids cannot.
         */
        Long getListId();

        void setDetails(QualityColumnBean bean);


        int getProjecrId();

        int getItemId();

        void setDetailsData(BuildDetailsBean bean);

        void showErrorMsg();

        void showSuccessMsg();

        void deleteResponse(BackData bean);

        void downLoadSucceed();

        void downLoadFailed();

        void setCheckApprove(CheckFeeApproveBean bean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        void submitSucceed(RequestStatusBean bean);


        int getDefinedId();


        long getApproveSubmitId();

        String getUserIds();

        int getAcceptNot();

        int getApprovalUserListId();

        String getSubmitType();


        void customBeanData(ApprovalCustomBean bean);
    }


    abstract class Presenter extends BasePresenter {

        public abstract void getDetailsData();

        public abstract void getDetails();

        /**
         * Takes no argument, so the record to delete is not passed in the call.
         */
        public abstract void sendDeleteRequest();

        public abstract void checkApprove();


        public abstract void getApprovalUserByBelongId();

        public abstract void getApproveSubmit();

        public abstract void downLoadFile(String fileName,String url);

        public abstract void approvalCustom();
    }

}
