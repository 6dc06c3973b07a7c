/*
 * Declares the view and presenter pair for a department's employee list with deletion. The
 * presenter reads getDimdepartId() and partInId() from the view and answers through
 * dataEmployeeListArrived and dataDeleteEmployeeArrived.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

public interface EmployeeListDeleteContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataEmployeeListArrived(EmployeeListBean data);

        void dataDeleteEmployeeArrived(FeedBackRes data);

        int getDimdepartId();

        String partInId();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getEmployeeList();

        public abstract void deleteEmployeeList();

    }
}
