/*
 * Declares the view-presenter contract for creating a new approval request. The presenter's
 * operations take no arguments and return nothing. Everything they need is therefore read from the
 * View getters: applicant, department, dates, reason, fee files, step, node ids and so on. Results
 * are pushed back to the View through its callbacks, which take response beans.
 */
package com.fenvalix.projectmanager.newoa.approve.contract;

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

public interface AddApproveContract {
    /**
     * BaseView is parameterised with the Presenter declared below, so a view of this contract is
     * paired with that presenter type.
     */
    interface View extends BaseView<Presenter> {
        int getApprovalNumber();
        int getBackId();
        int getType();
        int getListId();
        int getDefinedId();
        int getStep();
        int getMaxStep();
        int getBelongId();
        int getNodeId();
        int getAcceptNot();
        String getProposer();
        int getDepartId();
        String getApproveTypeName();
        String getBeginDate();
        String getEndDate();
        String getTitle();
        String getReason();
        String getReimburseId();
        List<String> getFeeFiles();
        String getRemark();
        String getTypeTwo();
        String getTotal();
        String getData();
        String status();
        String getApproverId();
        String getApproveMainId();
        String getDetails();
        String getSubscription();
        String getTitle_id();

        String approveIds();
        /**
         * Receives response beans as whole objects rather than single fields, which leaves it to
         * the view to pick what to display.
         */
        void customBeanData(ApprovalCustomBean bean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void setSaveApproveSubmit(RequestStatusBean bean);

        void setApproveSaveDraft(ApproveSaveDraftBean bean);

        void draftFilesSucceed();

        void setTypeBean(FeeTypeBean bean);

        void setCheckApprove(CheckFeeApproveBean bean);

        void setTitleData(NewOaTitleBean titleBean);

        void dataPersonalMsg(PersonalMsgBean personalMsgBean);
    }

    /**
     * Declared as an abstract class rather than an interface so it can extend BasePresenter. A
     * concrete presenter must implement all eight operations below.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void getApproveSubmit();

        public abstract void getApproveSaveDraft();

        public abstract void addApprovePictureFiles();

        public abstract void getDepartment();

        public abstract void checkFeeApprove();

        public abstract void approvalCustom();

        public abstract void getTitleList();

        public abstract void getPersonalMsg();
    }
}
