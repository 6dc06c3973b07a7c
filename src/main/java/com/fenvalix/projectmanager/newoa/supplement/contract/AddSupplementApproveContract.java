/*
 * Declares the two sides of the add-approval screen: a View that exposes form values through
 * getters and receives server results through callbacks, and an abstract Presenter whose request
 * methods take no arguments and return nothing. Because no Presenter method takes parameters,
 * every input must come from the View's getters at the time of the call. The View therefore has to
 * hold its current form state before a request starts. Results come back only through the View's
 * callbacks, with showLoading and hideLoading around the requests.
 */
package com.fenvalix.projectmanager.newoa.supplement.contract;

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

public interface AddSupplementApproveContract {
    /**
     * The getters return raw form values, mostly strings, and AddSupplementAprovePresenter puts
     * them into request maps unchanged. Any formatting or validation has to happen in the view.
     */
    interface View extends BaseView<Presenter> {
        void setTitleData(NewOaTitleBean titleData);

        void setTypeBean(FeeTypeBean typeBean);

        void setApproveSaveDraft(ApproveSaveDraftBean saveDraft);

        void draftFilesSucceed();

        void setSaveApproveSubmit(RequestStatusBean submitStatus);

        void setCheckApprove(CheckFeeApproveBean checkApprove);

        void dataPersonalMsg(PersonalMsgBean personalMsg);

        void customBeanData(ApprovalCustomBean customBean);

        /**
         * All approver ids in one string; the submit request sends it as userIds without splitting
         * it.
         */
        String approveIds();

        int getAcceptNot();

        int getApprovalNumber();

        int getBackId();

        int getBelongId();

        String getReimburseId();

        int getListId();

        int getNodeId();

        int getType();

        int getStep();

        int getMaxStep();

        int getDefinedId();

        int getDepartId();

        String getTitle_id();

        String getTitle();

        String status();

        String getApproverId();

        String getApproveMainId();

        String getApproveTypeName();

        String getProposer();

        String getTypeTwo();

        String getTotal();

        String getReason();

        String getSubscription();

        String getDuty();

        String getNumberOfCopies();

        String getInductionDate();

        String getTripReasons();

        String getEmployName();

        String getEmployEducation();

        String getEmployLevel();

        String getSealsName();

        String getEmployMajor();

        String getPeers();

        String getOtherInstructions();

        String getEmployPeriod();

        String getEmployDelimit();

        String getBeginDate();

        String getEndDate();

        String getDetails();

        String getData();

        String getRemark();

        /**
         * Local file paths to upload. A null list makes addApprovePictureFiles skip the upload
         * entirely.
         */
        List<String> getFeeFiles();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();
    }

    /**
     * In AddSupplementAprovePresenter each of these methods starts an asynchronous request and
     * returns at once. Outcomes exist only as View callbacks, so nothing here can be awaited or
     * chained.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getTitleList();

        public abstract void getDepartment();

        public abstract void getApproveSaveDraft();

        public abstract void addApprovePictureFiles();

        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void getPersonalMsg();

        public abstract void approvalCustom();
    }
}
