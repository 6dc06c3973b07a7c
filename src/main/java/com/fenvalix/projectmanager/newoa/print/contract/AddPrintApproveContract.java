/*
 * Declares the presenter and view for starting a new print approval request. Every presenter
 * method takes no arguments and reads its inputs from the view's getters, so the view must hold
 * the current form values before a call. Results come back through the view's set, customBeanData,
 * dataPersonalMsg and draftFilesSucceed callbacks. Loading is bracketed by showLoading and
 * hideLoading.
 */
package com.fenvalix.projectmanager.newoa.print.contract;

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

public interface AddPrintApproveContract {
    /**
     * Implemented by AddPrintAprovePresenter, which casts the attached view to
     * AddPrintApproveFragment instead of using this View type.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getTitleList();

        public abstract void getDepartment();

        public abstract void getApproveSaveDraft();

        /**
         * Uploads the paths from getFeeFiles against getApproveMainId. A null path list sends no
         * request.
         */
        public abstract void addApprovePictureFiles();

        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void getPersonalMsg();

        public abstract void approvalCustom();
    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void setTitleData(NewOaTitleBean data);

        void setTypeBean(FeeTypeBean data);

        void customBeanData(ApprovalCustomBean data);

        int getDepartId();

        /**
         * Sent unchanged as the data field of the approvalCustom request.
         */
        String getData();

        String getReason();

        String getSealsName();

        String getTitle();

        String getSubtitle();

        /**
         * An empty string leaves numberOfCopies out of the save-draft request entirely.
         */
        String getNumberOfCopies();

        String getTitle_id();

        /**
         * Feeds the state field of the draft save only, because submit sends a fixed state.
         */
        String status();

        void setApproveSaveDraft(ApproveSaveDraftBean data);

        void draftFilesSucceed();

        String getApproveMainId();

        String getProposer();

        int getListId();

        int getType();

        int getStep();

        /**
         * Sent as reimburseId on submit but as id on the approval check.
         */
        String getReimburseId();

        String approveIds();

        int getApprovalNumber();

        int getMaxStep();

        void setSaveApproveSubmit(RequestStatusBean data);

        int getAcceptNot();

        int getBelongId();

        int getDefinedId();

        String getApproverId();

        void setCheckApprove(CheckFeeApproveBean data);

        /**
         * May return null to skip the upload. Each path is opened as a File and becomes one
         * multipart part.
         */
        List<String> getFeeFiles();

        void showSuccessMsg();

        int getBackId();

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        String getInductionDate();

        String getRemark();

        String getDetails();

        String getSubscription();

        String getTotal();

        int getNodeId();
    }
}
