/*
 * Declares the contract for the goods detail screen that GoodsDetailPresenter implements. The View
 * supplies ids, step and max step, user ids, submit id and type, advice and an optional reimburse
 * id, and receives the detail, approver, custom approval and examiner beans plus submit, revoke
 * and delete results. The Presenter declares seven calls: four loads and the submit, revoke and
 * delete actions.
 */
package com.fenvalix.projectmanager.work.goodsobtain.mvp;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.GoodsDetailBean;

public interface GoodsDetailContruct {
    interface View extends BaseView<Presenter> {
        int applicantId();
        int belongId();
        int getClickedItemId();
        int getApprovalNumber();
        int getNodeId();
        int getStep();
        int getMaxStep();
        int getDefinedId();
        int getApprovalUserListId();
        String getRemark();
        String getData();
        int getListId();
        int getAcceptNot();
        int getBackId();
        String getUserIds();
        /**
         * The submit id is a long, unlike the int ids around it, and is sent to the server
         * unchanged.
         */
        long getSubmitId();
        String getSubmitType();
        String deliveryTime();
        /**
         * Detail and reimburse ids are strings; GoodsDetailPresenter sends getDetailId as the
         * record id, and it omits the reimburse id when getReimburseId returns null.
         */
        String getDetailId();
        String getReimburseId();
        void goodsDetailArrived(GoodsDetailBean detailBean);
        void setApprovalUserByBelongId(ApprovalUserByBelongIdBean bean);
        void customBeanData(ApprovalCustomBean data);
        void showSuccessMsg();
        void setFeeExamers(CheckFeeApproveBean data);
        void showLoading();
        void hideLoading();
        void submitSucceed(RequestStatusBean data);
        /**
         * GoodsDetailPresenter sends this value under the key remark on submit; getRemark is not
         * used there.
         */
        String getAdvice();
        /**
         * GoodsDetailPresenter calls revokeSuccess and deleteSuccess only when the server's status
         * code is "1".
         */
        void revokeSuccess();

        void deleteSuccess();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getGoodsDetail();
        public abstract void getApprovalUserByBelongId();
        public abstract void approvalCustom();
        public abstract void getExamers();

        public abstract void submit();

        public abstract void revoke();

        public abstract void delete();
    }
}
