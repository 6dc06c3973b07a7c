/*
 * Joins a view and a presenter for one vehicle approval item. Besides the details, people list and
 * agree request found in the other detail contracts, it adds a fee path. The View exposes capacity
 * and price, and the Presenter's getTotalFee has onCarFeeArrived and onFeeFailed as its matching
 * View slots.
 */
package com.fenvalix.projectmanager.approve.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.ApproveCarDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ApproveCarDetailsContract {
    interface View extends BaseView<Presenter> {
        void setApproveCarDetailsData(ApproveCarDetailsBean approveCarListBean);

        String getItemId();

        String getListId();

        String getStep();

        String getMaxStep();

        void setApproveCarPeopleList(ApproveWorkerPeopleListBean workerPeopleListBean);

        String getProjectId();

        String getAgreeOrNot();

        String getPeopleIds();

        String getCommitContent();

        void sendApproveCarAgreeBtn(RequestStatusBean requestStatusBean);

        String getCapacity();

        String getPrice();
        void showLoading();//显示加载ui

        void hideLoading();//隐藏加载ui

        void showErrorMsg();

        void showSuccessMsg();

        void onCarFeeArrived(String cost);

        void onFeeFailed();

        /**
         * Shares its name with Presenter.getTotalFee but differs from it: this one returns a
         * String from the View, while the Presenter's version returns void.
         */
        String getTotalFee();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getApproveCarDetailsData();

        public abstract void getApproveCarPeopleList();

        public abstract void sendApproveCarAgreeRequest();

        public abstract void getTotalFee();
    }

}
