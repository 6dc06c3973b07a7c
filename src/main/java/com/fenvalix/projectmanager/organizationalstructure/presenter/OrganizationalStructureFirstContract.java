/*
 * Declares a view and presenter pair whose single request, getDepartmentTree, reads no values from
 * the view. The result comes back through dataDepartmentTreeArrived, next to the shared loading
 * and message callbacks.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;

public interface OrganizationalStructureFirstContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataDepartmentTreeArrived(DepartmentTreeBean data);


    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDepartmentTree();

    }
}
