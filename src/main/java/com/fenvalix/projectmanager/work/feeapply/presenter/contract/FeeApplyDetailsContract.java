/*
 * Declares the view/presenter pair for a fee-application details flow. Besides loading,
 * downloading and approving, a record here can also be revoked or deleted. The View gives the
 * presenter ids and approval input such as getApproveRemark and getAcceptNot. It takes results
 * through bean callbacks, the download success and failure callbacks, and revokeSuccess and
 * deleteSuccess. Every Presenter request is parameterless and void, so its input comes from
 * presenter-held state.
 */
package com.fenvalix.projectmanager.work.feeapply.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;

public interface FeeApplyDetailsContract {
   public interface View extends BaseView<Presenter> {
       int getListId();
       int getDepartId();
       String getTotal();
       int getMaxStep();
       int getBackId();
       /**
        * A separate String getter from getRemark on the next line; an implementation may back the
        * two with different inputs.
        */
       String getApproveRemark();
       String getRemark();
       int getAcceptNot();
       int getStep();
       int getType();
       String approveIds();
       String status();
       void downLoadSucceed();
       void downLoadFailed();
       String getData();
       int getDefinedId();
       int getNodeId();
       void saveDraftSucceed(RequestSpecialBean bean);
       void setCheckApprove(CheckFeeApproveBean bean);
       void setFeeType(FeeTypeBean bean);
       void customBeanData(ApprovalCustomBean bean);
       void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);
       void setDetails(FeeApplyDetailsBean bean);
       int getApprovalUserListId();
       /**
        * A String getter on the View. Presenter.getDetails() is a distinct void request, and
        * setDetails above receives the loaded bean.
        */
       String getDetails();
       String getFileFormUrl();
       String getFileFormName();
        String getReimburseId();
        void commitDraftSucceed();
        void revokeSuccess();
        int getApprovalNumber();
        void showSuccessMsg();
        void showLoading();
        void hideLoading();
        String getSubscription();

        /**
         * Only this contract's View declares getItemId; neither the add contract nor the edit
         * contract has it.
         */
        int getItemId();

        void deleteSuccess();
    }

    /**
     * Declares ten abstract requests. revoke and delete appear in no other contract shown, and the
     * View declares revokeSuccess and deleteSuccess with matching names.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getFeeType();

        public abstract void downLoadFile();

        public abstract void getDetails();

        public abstract void saveDraft();

        public abstract void checkFeeApprove();

        public abstract void approvalCustom();

        public abstract void getApprovalUserByBelongId();

        public abstract void commit();

        public abstract void revoke();

        public abstract void delete();

    }


}
