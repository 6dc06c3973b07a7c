/*
 * Declares a view and presenter pair with one request, getEmployeeList. It matches
 * EmployeeListDeleteContract without the delete method or delete callback, though the view still
 * declares partInId().
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;

public interface EmployeeListRemoveContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataEmployeeListArrived(EmployeeListBean data);

        int getDimdepartId();

        String partInId();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getEmployeeList();

    }
}
