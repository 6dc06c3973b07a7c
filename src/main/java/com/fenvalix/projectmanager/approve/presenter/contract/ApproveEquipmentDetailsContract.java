/*
 * Joins a view and a presenter for one equipment approval item. The View hands out ids, the step
 * and last step, the agree-or-not choice, chosen people ids, comment text and the actual number
 * and total. It takes back the details, a people list and a request status, and the Presenter
 * declares one void request for each of those results.
 */
package com.fenvalix.projectmanager.approve.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ApproveEquipmentDetailsContract {
    interface View extends BaseView<Presenter> {
        void setApproveEquipmentDetailsData(ApproveEquipmentDetailsBean approveEquipmentListBean);

        String getItemId();

        String getListId();

        /**
         * The one id in this View returned as an int; the others are Strings.
         */
        int getBuildDepartId();

        void setApproveEquipmentPeopleList(ApproveWorkerPeopleListBean approveEquipmentPeopleListBean);

        String getProjectId();

        String getStep();

        String getMaxStep();

        String getAgreeOrNot();

        String getPeopleIds();

        String getCommitContent();

        void sendApproveEquipmentAgreeBtn(RequestStatusBean requestStatusBean);

        String getActualNumber();

        String getActualTotal();
        void showLoading();//显示加载ui

        void hideLoading();//隐藏加载ui

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getApproveEquipmentDetailsData();

        public abstract void getApproveEquipmentPeopleList();

        public abstract void sendApproveEquipmentAgreeRequest();
    }

}
