/*
 * Declares the view/presenter pair for a second approval form that shares most of the add
 * contract's getters and callbacks. It leaves out the fee-type lookup. In its place it adds
 * loading approval details and approval users by belong id, plus a file download reported through
 * downLoadSucceed and downLoadFailed. As in the add contract, Presenter methods take no
 * parameters, so ids, form values and file data must already be readable from the View's getters
 * when a method runs. Each outcome comes back through a View callback and not a return value.
 */
package com.fenvalix.projectmanager.newoa.supplement.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

public interface EditSupplementApproveContract {
    interface View extends BaseView<Presenter> {
        void setTitleData(NewOaTitleBean titleData);


        /**
         * Receives the approval-user list. Like every Presenter method here, the request that
         * feeds it has no parameters, so its inputs can only come from View getters.
         */
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUser);

        void setApproveDetails(ApproveDetailsBean approveDetails);

        void setApproveSaveDraft(ApproveSaveDraftBean saveDraft);

        void draftFilesSucceed();

        void setSaveApproveSubmit(RequestStatusBean submitStatus);

        void setCheckApprove(CheckFeeApproveBean checkApprove);

        void dataPersonalMsg(PersonalMsgBean personalMsg);

        void customBeanData(ApprovalCustomBean customBean);

        /**
         * downLoadSucceed and downLoadFailed carry no data. They report only which way a download
         * ended, so whatever the download produced must be tracked by the view itself.
         */
        void downLoadSucceed();

        void downLoadFailed();

        String approveIds();

        String partInId();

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

        List<String> getFeeFiles();
        /**
         * Extra inputs compared with the add contract: a parent id, a form file URL and name, and
         * an approval user list id, all read through the View rather than passed as arguments.
         */
        String getParentId();

        String getFileFormUrl();

        String getFileFormName();

        int getApprovalUserListId();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();
    }

    /**
     * Every method is void and argument-free. Calling one is only a trigger, and the View must be
     * attached and ready to answer its getters before any call.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getTitleList();


        public abstract void getApprovalUserByBelongId();

        public abstract void getApproveDetails();

        public abstract void getApproveSaveDraft();

        public abstract void addApprovePictureFiles();

        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void getPersonalMsg();

        public abstract void approvalCustom();

        public abstract void downLoadFile();

    }
}
