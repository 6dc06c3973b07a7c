/*
 * Declares a view/presenter pair with two argument-free requests, getWorkAmountRemarkList and
 * getProjectScheduleList. The view supplies two inputs, a department id and a start limit, and
 * offers two result callbacks: dataArrived for a WorkAmountRemarkBean and listDataArrived for a
 * ProjectScheduleListBean.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProjectScheduleListBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountRemarkBean;

public interface WorkAmountRemarkContract {
    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        void dataArrived(WorkAmountRemarkBean businessListBean);
        int getDepartmentId();
        String getStartLimit();
        void listDataArrived(ProjectScheduleListBean businessListBean);
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getWorkAmountRemarkList();
        public abstract void getProjectScheduleList();
    }
}
