/*
 * Joins a view and a presenter for one worker approval item. The View hands out ids, the step and
 * last step, the agree-or-not choice, chosen people ids, comment text and the actual number and
 * total. It takes back the details, a people list and a request status, and the Presenter declares
 * one void request for each of those results.
 */
package com.fenvalix.projectmanager.approve.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.ApproveWorkerDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ApproveWorkerDetailsContract {

    interface View extends BaseView<Presenter> {
        void setApproveWorkerDetailsData(ApproveWorkerDetailsBean approveWorkerListBean);

        String getItemId();

        String getListId();

        /**
         * The one id in this View returned as an int; the others are Strings.
         */
        int getBuildDepartId();

        void setApproveWorkerPeopleList(ApproveWorkerPeopleListBean approveWorkerPeopleListBean);

        String getProjectId();

        String getStep();

        String getMaxStep();

        String getAgreeOrNot();

        String getPeopleIds();

        String getCommitContent();

        void sendApproveWorkerAgreeBtn(RequestStatusBean requestStatusBean);

        String getActualNumber();

        String getActualTotal();
        void showLoading();//显示加载ui

        void hideLoading();//隐藏加载ui

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getApproveWorkerDetailsData();

        public abstract void getApproveWorkerPeopleList();

        public abstract void sendApproveWorkerAgreeRequest();
    }

}
