/*
 * Pairs a details view with a presenter that loads a record in two shapes, QualityDetailsOneBean
 * and QualityColumnBean, and can also delete it, download its files and drive an approval
 * submission. Every presenter method returns void, so each outcome reaches the view only through a
 * callback such as setDetailsData, setDetails, deleteResponse, submitSucceed or the download
 * callbacks. Apart from downLoadFile, the presenter methods take no arguments and depend on the
 * View's getters for ids, step numbers, remark and submit type.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;

public interface QualityDetailsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setDetailsData(QualityDetailsOneBean qualityDetailsOneBean);

        void setDetails(QualityColumnBean qualityColumnBean);

        void downLoadSucceed();

        void downLoadFailed();

        void customBeanData(ApprovalCustomBean approvalCustomBean);

        int getApprovalUserListId();

        int getApprovalNumber();

        /**
         * Ids here, including getReimburseId and getItemId, are int, whereas QualityAddContract
         * returns them as String, so code shared by both screens has to convert between the two.
         */
        int getReimburseId();

        /**
         * Returns a boxed Long, which can be null, next to the primitive getApproveSubmitId;
         * auto-unboxing a null value throws NullPointerException.
         */
        Long getListId();

        int getMaxStep();

        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUserByBelongIdBean);

        int getStep();

        String getData();

        int getBackId();

        String getRemark();

        long getApproveSubmitId();

        String getUserIds();

        void submitSucceed(RequestStatusBean requestStatusBean);

        String getSubmitType();

        int getNodeId();

        int getItemId();

        void deleteResponse(BackData backData);

        int getDefinedId();

        int getProjecrId();

        int getAcceptNot();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void getDetailsData();

        public abstract void sendDeleteRequest();

        public abstract void getApprovalUserByBelongId();

        public abstract void checkApprove();

        public abstract void approvalCustom();

        public abstract void downLoadFile(String url, String fileName);

        public abstract void getApproveSubmit();
    }
}
