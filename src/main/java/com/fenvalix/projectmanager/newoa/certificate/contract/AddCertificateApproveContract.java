/*
 * Declares the pair of types behind the screen for a new certificate-use request. View receives
 * each server result through a callback and exposes the form values and approval-flow values
 * through getters. Presenter declares the actions. In AddCertificateAprovePresenter, each action
 * reads those getters into a request and answers through the matching callback. showLoading and
 * hideLoading bracket most of those requests.
 */
package com.fenvalix.projectmanager.newoa.certificate.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

/**
 * 新增用证申请时的接口
 */
public interface AddCertificateApproveContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void setTitleData(NewOaTitleBean titleBean);

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        void setApproveSaveDraft(ApproveSaveDraftBean backData);

        void setTypeBean(FeeTypeBean backData);

        void draftFilesSucceed();

        void setCheckApprove(CheckFeeApproveBean backData);

        void setSaveApproveSubmit(RequestStatusBean requestStatusBean);

        void customBeanData(ApprovalCustomBean backData);

        String getApproveMainId();

        int getBackId();

        int getBelongId();

        String getReimburseId();

        int getListId();

        int getNodeId();

        int getType();

        int getStep();

        int getMaxStep();

        /**
         * Sent as the state of a saved draft; submission sends a fixed state instead.
         */
        String status();

        int getDefinedId();

        int getAcceptNot();

        int getApprovalNumber();

        String getProposer();

        String getApproverId();

        String getTitle_id();

        String getSealsName();

        String getInductionDate();

        /**
         * Must never be null, because the presenter calls equals on it; an empty string means
         * numberOfCopies is left out of the draft entirely.
         */
        String getNumberOfCopies();

        String getReason();

        String getTitle();

        String getSubtitle();

        int getDepartId();

        String getRemark();

        String getSubscription();

        String getTotal();

        String getDetails();

        /**
         * Paths of the files to upload; a null list makes addApprovePictureFiles send no request
         * at all.
         */
        List<String> getFeeFiles();

        String approveIds();

        String getData();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getTitleList();

        public abstract void getDepartment();

        public abstract void getApproveSaveDraft();

        public abstract void addApprovePictureFiles();

        public abstract void checkFeeApprove();

        public abstract void getApproveSubmit();

        public abstract void getPersonalMsg();

        public abstract void approvalCustom();
    }
}
