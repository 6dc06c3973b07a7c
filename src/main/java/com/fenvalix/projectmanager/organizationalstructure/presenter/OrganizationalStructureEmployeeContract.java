/*
 * Declares the contract for the department tree view. Its single request, getEmployeeMessage,
 * reads parent id, department id, order id, search text, search focus and caller name from the
 * view, and returns the tree through dataEmployeeArrived.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;

public interface OrganizationalStructureEmployeeContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataEmployeeArrived(DepartmentTreeBean data);

        int getParentId();
        int getDimdepartId();
        int getOrderId();

        String getSearchName();
        boolean isSearchFocused();
        String getFrom();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getEmployeeMessage();

    }
}
