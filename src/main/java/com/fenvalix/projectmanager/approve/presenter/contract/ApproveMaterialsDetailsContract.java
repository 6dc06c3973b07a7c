/*
 * Joins a view and a presenter for one materials approval item. The View hands out ids, a store
 * type, the step and last step, the agree-or-not choice, chosen people ids and comment text. It
 * takes back the details, a people list and a request status, and the Presenter declares one void
 * request for each of those results.
 */
package com.fenvalix.projectmanager.approve.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ApproveMaterialsDetailsContract {
    interface View extends BaseView<Presenter> {
        void setApproveMaterialsDetailsData(ApproveMaterialsDetailsBean approveMaterialsDetailsBean);

        String getItemId();

        String getListId();

        /**
         * Only this contract and the oil one carry a store type, and neither has actual number or
         * total getters.
         */
        String getStoreType();

        String getProjectId();

        void setApproveMaterialsPeopleList(ApproveWorkerPeopleListBean approveMaterialsPeopleListBean);

        String getStep();

        String getMaxStep();

        String getAgreeOrNot();

        String getPeopleIds();

        String getCommitContent();

        void sendApproveMaterialsAgreeBtn(RequestStatusBean requestStatusBean);
        void showLoading();//显示加载ui

        void hideLoading();//隐藏加载ui

        void showErrorMsg();

        /**
         * No text is passed, so the success wording is chosen by the View.
         */
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getApproveMaterialsDetailsData();

        public abstract void getApproveMaterialsPeopleList();

        public abstract void sendApproveMaterialsAgreeRequest();
    }

}
