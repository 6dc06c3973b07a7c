/*
 * Declares the presenter and view pair for creating a declaration approval. The Presenter's
 * operations take no arguments and return nothing. In AddDeclareAprovePresenter, each operation
 * reads its request fields from the View getters, shows a loading state, and answers through a
 * View callback such as setTitleData, setTypeBean or setApproveSaveDraft. That presenter casts its
 * view to AddDeclareApproveFragment, so this View has to be implemented by that fragment.
 */
package com.fenvalix.projectmanager.newoa.declare.contract;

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

public interface AddDeclareApproveContract {

    abstract class Presenter extends BasePresenter {
        public abstract void getTitleList();

        public abstract void getDepartment();

        public abstract void getApproveSaveDraft();

        /**
         * In AddDeclareAprovePresenter this uploads the paths from View.getFeeFiles under the id
         * from getApproveMainId, and reports success through draftFilesSucceed.
         */
        public abstract void addApprovePictureFiles();

        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void getPersonalMsg();

        public abstract void approvalCustom();
    }



    interface View extends BaseView<AddDeclareApproveContract.Presenter> {

        String status();

        String approveIds();

        String getDestination();

        String getReason();

        String getSubtitle();

        String getSealsName();

        String getTitle_id();

        String getProposer();

        String getApproverId();

        String getTitle();

        String getTripReasons();

        String getInductionDate();

        String getApproveMainId();

        String getReimburseId();

        void showLoading();

        void hideLoading();

        int getBackId();

        int getBelongId();

        int getApprovalNumber();

        int getListId();

        int getNodeId();

        int getType();

        int getStep();

        void setTypeBean(FeeTypeBean backDat);

        void setTitleData(NewOaTitleBean data);

        void draftFilesSucceed();

        /**
         * The add presenter calls this only when the draft response's status code is "1"; any
         * other code goes to the view's onFailed instead.
         */
        void  setApproveSaveDraft(ApproveSaveDraftBean backData);

        void setSaveApproveSubmit(RequestStatusBean backData);

        void setCheckApprove(CheckFeeApproveBean checkFeeApproveBean);

        int getDepartId();

        int getAcceptNot();

        int getMaxStep();

        int getDefinedId();

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);

        void customBeanData(ApprovalCustomBean backData);

        String getData();

        void showSuccessMsg();

        /**
         * A null list makes addApprovePictureFiles hide the loader and stop without a request; an
         * empty list still sends one with no file parts.
         */
        List<String> getFeeFiles();

        String getRemark();

        String getDetails();

        String getSubscription();

        String getTotal();
    }
}
