/*
 * Defines a department picker. getDepartmentTree takes no arguments and the View declares no
 * getters. The whole tree arrives in one DepartmentTreeBean through dataDepartmentTreeArrived,
 * alongside the loading and message methods.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;

public interface ChoseDepartmentContract {
    interface View extends BaseView<ChoseDepartmentContract.Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void dataDepartmentTreeArrived(DepartmentTreeBean departmentTreeBean);

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        /**
         * 部门树
         */
        public abstract void getDepartmentTree();

    }
}
