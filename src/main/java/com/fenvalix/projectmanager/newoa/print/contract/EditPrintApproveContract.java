/*
 * Declares the presenter and view for reopening and editing an existing print approval request. It
 * keeps the add flow's form getters, draft, submit and check calls, and adds loading a request's
 * details, looking up approvers by belong id and downloading an attached form file. All presenter
 * methods are parameterless, so the view's getters are the only channel for inputs. Outcomes come
 * back through setApproveDetails, setApprovalUserByBelongId, downLoadSucceed and downLoadFailed
 * alongside the shared callbacks. Unlike the add contract it has no department lookup and adds
 * getApprovalUserListId, getParentId and partInId.
 */
package com.fenvalix.projectmanager.newoa.print.contract;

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

public interface EditPrintApproveContract {
    abstract class Presenter extends BasePresenter {
        public abstract void approvalCustom();

        public abstract void getTitleList();

        public abstract void getApproveDetails();

        public abstract void getApproveSaveDraft();

        public abstract void addApprovePictureFiles();

        public abstract void checkFeeApprove();

        public abstract void getApproveSubmit();

        public abstract void getPersonalMsg();

        public abstract void getApprovalUserByBelongId();

        /**
         * Has no parameters. The view exposes getFileFormName, getFileFormUrl and getParentId for
         * it, and the outcome is reported through downLoadSucceed or downLoadFailed.
         */
        public abstract void downLoadFile();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void setTitleData(NewOaTitleBean data);

        String status();

        void setApproveSaveDraft(ApproveSaveDraftBean data);

        void draftFilesSucceed();

        void setApproveDetails(ApproveDetailsBean data);

        String getApproveMainId();

        int getMaxStep();

        int getAcceptNot();

        int getBackId();

        int getBelongId();

        String getReimburseId();

        int getListId();

        int getNodeId();

        int getType();

        int getStep();

        String approveIds();

        void setSaveApproveSubmit(RequestStatusBean data);

        int getApprovalNumber();

        String getApproverId();

        void setCheckApprove(CheckFeeApproveBean data);

        int getApprovalUserListId();

        void showSuccessMsg();

        int getDefinedId();

        String getProposer();

        String getSubtitle();

        String getTitle_id();

        String getData();

        String getSealsName();

        String getInductionDate();

        String getNumberOfCopies();

        String getReason();

        String getTitle();

        String getRemark();

        int getDepartId();

        List<String> getFeeFiles();

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        String getFileFormName();

        String getParentId();

        String getFileFormUrl();

        /**
         * Success and failure of the download have separate callbacks, so a view must handle both
         * to clear its state.
         */
        void downLoadSucceed();

        void downLoadFailed();

        void customBeanData(ApprovalCustomBean data);

        String partInId();
    }
}
