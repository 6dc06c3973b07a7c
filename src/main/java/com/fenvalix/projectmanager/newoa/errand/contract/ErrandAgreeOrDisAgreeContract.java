/*
 * Defines the contract between a screen for agreeing to or disagreeing with an existing errand
 * approval and its presenter. Besides submitting, the presenter can delete or revoke the request
 * and download an attachment, and the View has a callback for each outcome, such as deleteSuccess
 * and revokeSuccess. As in the other contracts, the triggers take no arguments, so ids and form
 * values must be available from the View's getters.
 */
package com.fenvalix.projectmanager.newoa.errand.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;

import java.util.List;

public interface ErrandAgreeOrDisAgreeContract {
    /**
     * Declares fewer form getters than the add and edit views, and adds getRefers along with the
     * delete and revoke callbacks.
     */
    interface View extends BaseView<Presenter> {
        String getProposer();

        //是否接受电子节点、纸质 默认为1 电子
        public int getAcceptNot();

        //节点ID
        public int getNodeId();

        //节点累加ID
        public int getListId();

        //获取所属板块ID
        public int getBelongId();

        //获取审批人数
        public int getApprovalNumber();

        //审批人MAXStep
        public int getMaxStep();

        //审批人STep
        public int getStep();

        //审批人条件约束Id
        public String getReimburseId();

        String approveIds();

        String status();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void customBeanData(ApprovalCustomBean bean);

        void setCheckApprove(CheckFeeApproveBean bean);

        void setSaveApproveSubmit(RequestStatusBean statusBean);

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);

        int getApprovalUserListId();

        void setApproveDetails(ApproveDetailsBean bean);

        void refersArrived(ReferNamesRes bean);

        int getDepartId();

        String getData();

        String getSubscription();

        List<String> getFeeFiles();

        int getBackId();

        int getDefinedId();

        String getApproverId();

        String getRemark();

        String getBeginDate();

        String getEndDate();

        String getTotal();

        String getReason();

        String getDetails();

        String getApproveMainId();

        /**
         * Returns refer data as one string. The View also receives refer data as a ReferNamesRes
         * bean through refersArrived.
         */
        String getRefers();

        void deleteSuccess();

        String getApproveTypeName();

        void revokeSuccess();

        void downLoadSucceed();

        void downLoadFailed();

        String getFileFormUrl();

        String getFileFormName();

        int getType();

    }

    /**
     * Has no title-list, draft or picture-upload triggers, unlike the add and edit presenters, and
     * adds delete and revoke.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void approvalCustom();

        public abstract void getApprovalUserByBelongId();

        public abstract void getApproveDetails();

        public abstract void getReferNames();


        /**
         * delete and revoke each have a single matching success callback on the View.
         */
        public abstract void delete();

        public abstract void revoke();

        public abstract void downLoadFile();

    }
}
