/*
 * Declares the view/presenter pair for a screen that works on an existing approval record. That
 * screen loads its details and approver list, checks and submits an approval step, and deletes or
 * revokes the record. Its View exposes a narrower set of getters than the add and edit contracts,
 * mostly ids and step counters plus a few text fields and file paths. It adds revokeSuccess and
 * deleteSuccess as dedicated outcome callbacks. Presenter methods take no arguments, so each
 * target record and step must be readable from the View's getters when a method runs.
 */
package com.fenvalix.projectmanager.newoa.supplement.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;

import java.util.List;

public interface SupplementAgreeOrDisAgreeContract {
    interface View extends BaseView<Presenter> {

        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean approvalUser);

        void setApproveDetails(ApproveDetailsBean approveDetails);

        void setSaveApproveSubmit(RequestStatusBean submitStatus);

        void setCheckApprove(CheckFeeApproveBean checkApprove);


        void customBeanData(ApprovalCustomBean customBean);

        int getType();

        int getDefinedId();

        int getDepartId();

        int getBelongId();

        int getBackId();

        int getListId();

        int getNodeId();

        int getStep();

        int getMaxStep();

        int getAcceptNot();

        int getApprovalUserListId();

        String getApproverId();

        String getApproveMainId();

        String getApproveTypeName();

        String getReimburseId();

        String status();

        String approveIds();


        int getApprovalNumber();

        String getProposer();

        String getTotal();

        String getReason();

        String getSubscription();

        String getRemark();

        List<String> getFeeFiles();

        String getData();

        String getDetails();

        String getBeginDate();

        String getEndDate();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        String getFileFormUrl();

        String getFileFormName();

        void downLoadSucceed();

        void downLoadFailed();

        void revokeSuccess();

        void deleteSuccess();
    }

    /**
     * delete and revoke carry no ids, so the record they act on can only be identified through
     * View getters such as getReimburseId or getApproveMainId.
     */
    abstract class Presenter extends BasePresenter {


        public abstract void getApprovalUserByBelongId();

        public abstract void getApproveDetails();

        public abstract void getApproveSubmit();

        public abstract void checkFeeApprove();

        public abstract void approvalCustom();
        public abstract void delete();

        public abstract void revoke();
    }
}
