/*
 * Declares the contract between the all-departments screen and its presenter. The View shows
 * loading and messages, supplies the ids a removal request needs, and receives the department tree
 * and the removal result. The Presenter exposes two requests: fetching the tree and removing
 * employees.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

public interface AllDepartmentContract {
    interface View extends BaseView<AllDepartmentContract.Presenter> {
        void showLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void hideLoading();

        void dataDepartmentTreeArrived(DepartmentTreeBean departmentTreeBean);

        void dataRemoveEmployeeList(FeedBackRes feedBackRes);

        /**
         * 获取部门id
         *
         * @return
         */
        String getDepartIds();

        /**
         * 返回维度id
         * @return
         */
        int getDimdepartId();

        String partInId();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDepartmentTree();

        public abstract void removeEmployee();
    }
}
