/*
 * Defines how the screen that shows and acts on one existing petty-cash record talks to its
 * presenter. The presenter loads the record, fetches approval state, fee types, custom approval
 * data and approvers by belong id, and can save a draft or commit. Unlike the edit contract, the
 * View offers getApproveRemark in place of getTime and getCause. Its getBelongId also returns int
 * rather than String, so code shared with the edit contract cannot assume one type.
 */
package com.fenvalix.projectmanager.pettycash.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.PettyCashDetailsBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;

public interface PettyCashDetailsContract {
    interface View extends BaseView<Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        String status();
        String getData();
        int getType();
        /**
         * setDetails receives the loaded record bean. The View's getDetails returns a String,
         * which is separate from the presenter's getDetails action.
         */
        void setDetails(PettyCashDetailsBean bean);
        String getDetails();
        void setCheckApprove(CheckFeeApproveBean bean);

        int getMaxStep();
        int getStep();

        String approveIds();

        String getApproveRemark();
        String getTotal();
        String getRemark();

        String getReimburseId();

        int getAcceptNot();

        int getNodeId();

        int getApplicantId();

        int getDepartId();

        int getBackId();

        int getListId();

        int getProjectId();

        int getApprovalNumber();
        void setFeeType(FeeTypeBean bean);
        void saveDraftSucceed(RequestSpecialBean status);
        void commitDraftSucceed();
        String getSubscription();

        int getDefinedId();

        void customBeanData(ApprovalCustomBean bean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        int getApprovalUserListId();

        int getBelongId();
        int getItemId();

    }
    /**
     * There are no personal-message, department or project requests here, although the add and
     * edit presenters declare them.
     */
    abstract class Presenter extends BasePresenter{

        public abstract void getDetails();
        public abstract void checkFeeApprove();
        public abstract void commit();
        public abstract void saveDraft();
        public abstract void getFeeType();
        public abstract void getApprovalUserByBelongId();
        public abstract void approvalCustom();
    }

}
