/*
 * Joins a view and a presenter for one oil approval item. The View hands out ids, a store type,
 * the step and last step, the agree-or-not choice, chosen people ids and comment text. It takes
 * back the details, a people list and a request status, and the Presenter declares one void
 * request for each.
 */
package com.fenvalix.projectmanager.approve.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.ApproveOilDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ApproveOilDetailsContract {
    interface View extends BaseView<Presenter> {
        void setApproveOilDetailsData(ApproveOilDetailsBean approveOilDetailsBean);

        String getItemId();

        String getListId();

        String getStoreType();

        String getProjectId();

        void setApproveOilPeopleList(ApproveWorkerPeopleListBean approveOilPeopleListBean);

        String getStep();

        String getMaxStep();

        String getAgreeOrNot();

        String getPeopleIds();

        String getCommitContent();

        void sendApproveOilAgreeBtn(RequestStatusBean requestStatusBean);
        void showLoading();//显示加载ui

        void hideLoading();//隐藏加载ui

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getApproveOilDetailsData();

        public abstract void getApproveOilPeopleList();

        public abstract void sendApproveOilAgreeRequest();
    }

}
