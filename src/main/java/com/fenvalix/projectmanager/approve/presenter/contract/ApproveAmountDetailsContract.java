/*
 * Joins a view and a presenter for one amount approval item. The View hands out ids, the step and
 * last step, the agree-or-not choice, chosen people ids, comment text and the actual number and
 * total, all as Strings. It takes back the details, a people list and a request status, and the
 * Presenter declares one void request for each of those three results.
 */
package com.fenvalix.projectmanager.approve.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.ApproveAmountDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ApproveAmountDetailsContract {
    interface View extends BaseView<Presenter> {
        void setApproveAmountDetailsData(ApproveAmountDetailsBean approveAmountListBean);

        String getItemId();

        String getListId();

        void setApproveAmountPeopleList(ApproveWorkerPeopleListBean approveWorkerPeopleListBean);

        String getProjectId();

        String getStep();

        String getMaxStep();

        String getAgreeOrNot();

        String getPeopleIds();

        String getCommitContent();

        void sendApproveAmountAgreeBtn(RequestStatusBean requestStatusBean);

        String getActualNumber();

        String getActualTotal();
        void showLoading();//显示加载ui

        void hideLoading();//隐藏加载ui

        /**
         * Takes no text, so the View picks the error wording itself.
         */
        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getApproveAmountDetailsData();

        public abstract void getApproveAmountPeopleList();

        public abstract void sendApproveAmountAgreeRequest();
    }

}
