/*
 * Contract for the approval list screen, which covers six kinds of item: workers, amounts, cars,
 * equipment, materials and oil. The View has one setter per kind and the Presenter has one void
 * fetch per kind, matched by name, so adding a kind means adding to both.
 */
package com.fenvalix.projectmanager.approve.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.ApproveAmountListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCarListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveOilListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerListBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ApproveContract {

    interface View extends BaseView<Presenter> {
        /**
         * Neither limit takes a kind, so this one pair of String values covers all six lists.
         */
        String getStartLimit();

        String getEndLimit();

        void setApproveWorkerListData(ApproveWorkerListBean readLogListBean);

        void setApproveAmountListData(ApproveAmountListBean approveAmountListBean);

        void setApproveCarListData(ApproveCarListBean approveCarListBean);

        void setApproveEquipmentListData(ApproveEquipmentListBean approveEquipmentListBean);

        void setApproveMaterialsListData(ApproveMaterialsListBean approveMaterialsListBean);

        void setApproveOilListData(ApproveOilListBean approveOilListBean);

        void showLoading();//显示加载ui

        void hideLoading();//隐藏加载ui

        /**
         * Neither message takes any text, so the wording stays in the View.
         */
        void showErrorMsg();

        void showSuccessMsg();
    }

    /**
     * An abstract class so that it can extend BasePresenter; callers need a concrete subclass that
     * implements all six fetches.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void getApproveWorkerListData();

        public abstract void getApproveAmountListData();

        public abstract void getApproveCarListData();

        public abstract void getApproveEquipmentListData();

        public abstract void getApproveMaterialsListData();

        public abstract void getApproveOilListData();
    }

}
