/*
 * Declares the view-presenter contract for editing an approval that already exists. It combines
 * loading the saved details and downloading their form file with the draft saving, picture upload,
 * title list and personal-message lookups also offered when creating. It adds partInId and
 * getParentId getters. As in the other contracts, presenter operations take no arguments: inputs
 * come from the View getters and results return through its callbacks.
 */
package com.fenvalix.projectmanager.newoa.approve.contract;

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

public interface EditApproveContract {
    interface View extends BaseView<Presenter> {
        int getApprovalNumber();

        int getType();

        int getDefinedId();

        int getStep();

        int getApprovalUserListId();

        int getMaxStep();

        int getBelongId();

        String getApproveTypeName();

        int getNodeId();

        int getAcceptNot();

        String getProposer();

        int getDepartId();

        String getBeginDate();

        int getListId();

        int getBackId();

        String getEndDate();

        String getTitle();

        String getReason();

        String getReimburseId();

        List<String> getFeeFiles();

        String getRemark();

        String getTypeTwo();

        String getTotal();

        String getTitle_id();

        String getData();

        String status();

        String approveIds();

        String getApproverId();

        String getApproveMainId();

        String getDetails();

        String getSubscription();

        String getFileFormName();

        String getFileFormUrl();

        String partInId();

        void setApproveDetails(ApproveDetailsBean customBean);

        void setCheckApprove(CheckFeeApproveBean bean);

        void setApproveSaveDraft(ApproveSaveDraftBean bean);

        void setSaveApproveSubmit(RequestStatusBean bean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        void setTitleData(NewOaTitleBean titleBean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void downLoadSucceed();

        /**
         * Download success and failure are separate no-argument callbacks, so no file or error
         * details reach the view through them.
         */
        void downLoadFailed();

        void customBeanData(ApprovalCustomBean bean);

        void draftFilesSucceed();

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        /**
         * Declared after the callbacks but still a plain getter that the presenter can read like
         * the others.
         */
        String getParentId();
    }

    /**
     * A concrete presenter must implement all ten abstract operations. Unlike the creation
     * contract there is no getDepartment, and unlike the detail contract there is no delete or
     * revoke.
     */
    abstract class Presenter extends BasePresenter {
        //获取审批详情
        public abstract void getApproveDetails();

        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void getApproveSaveDraft();

        public abstract void addApprovePictureFiles();

        public abstract void getApprovalUserByBelongId();

        public abstract void approvalCustom();

        public abstract void downLoadFile();

        public abstract void getTitleList();

        public abstract void getPersonalMsg();
    }
}
