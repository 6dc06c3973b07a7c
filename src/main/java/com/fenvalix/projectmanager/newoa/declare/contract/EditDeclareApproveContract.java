/*
 * Declares the presenter and view pair for editing a declaration approval. Its Presenter repeats
 * the creation flow's operations: title list, draft saving, picture upload, submit, fee check,
 * personal info and custom approval data. It adds loading the approval's details, downloading an
 * attached form and fetching approvers by belongId. All Presenter methods are abstract with no
 * arguments or return values. The View carries form fields, ids and step numbers as getters and
 * receives each response bean through a void callback.
 */
package com.fenvalix.projectmanager.newoa.declare.contract;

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

public interface EditDeclareApproveContract {

    abstract class Presenter extends BasePresenter {
        public abstract void getTitleList();

        public abstract void getApproveSaveDraft();

        public abstract void addApprovePictureFiles();

        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void downLoadFile();

        public abstract void getApproveDetails();

        public abstract void getPersonalMsg();

        public abstract void approvalCustom();


        public abstract void getApprovalUserByBelongId();

    }


    interface View extends BaseView<EditDeclareApproveContract.Presenter> {

        String status();

        String approveIds();

        String getDestination();

        String getReason();

        String getTripReasons();

        String getInductionDate();

        String getSealsName();

        String getSubtitle();

        String getTitle();

        void showLoading();

        void hideLoading();

        /**
         * In the add presenter, setApproveSaveDraft answers a successful draft save and
         * draftFilesSucceed answers a file upload; this View declares the same two callbacks.
         */
        void setApproveSaveDraft(ApproveSaveDraftBean backData);

        String getTitle_id();

        String getDetails();

        String getRemark();

        void setSaveApproveSubmit(RequestStatusBean backData);

        void setApproveDetails(ApproveDetailsBean backData);

        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        void setTitleData(NewOaTitleBean data);

        int getStep();

        /**
         * The attached form is described only by a name and a URL here, and downloads report back
         * through downLoadSucceed or downLoadFailed, neither of which carries data.
         */
        String getFileFormName();

        String getFileFormUrl();

        int getType();

        int getApprovalNumber();

        String getApproveMainId();

        String getReimburseId();

        int getAcceptNot();

        String getTotal();

        String getProposer();

        String getSubscription();

        int getDepartId();

        String getApproverId();

        /**
         * Unlike the add and agree views in this package, this View also declares getParentId and
         * partInId.
         */
        String getParentId();

        void downLoadSucceed();

        void downLoadFailed();

        int getListId();

        int getMaxStep();

        int getNodeId();

        int getDefinedId();

        int getBelongId();

        int getBackId();

        List<String> getFeeFiles();

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        void customBeanData(ApprovalCustomBean backData);

        void draftFilesSucceed();

        String getData();

        int getApprovalUserListId();

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean backData);

        void showSuccessMsg();

        String partInId();
    }
}
