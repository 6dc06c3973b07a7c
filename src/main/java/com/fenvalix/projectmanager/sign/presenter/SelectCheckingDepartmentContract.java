/*
 * Contract for picking checking departments: the view exposes a group id and other ids and
 * receives a DepartmentTreeBean, while the presenter declares one department-tree load.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;

public interface SelectCheckingDepartmentContract {

    interface View extends BaseView<Presenter> {
        String partInId();

        int getGroupId();

        int getDimdepartId();

        void showLoading();

        void hideLoading();

        void dataDepartmentTreeArrived(DepartmentTreeBean details);

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDepartmentTree();
    }
}
