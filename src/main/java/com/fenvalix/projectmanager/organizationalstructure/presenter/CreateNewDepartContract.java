/*
 * Declares the contract for the add-or-edit department screen. The View supplies form inputs such
 * as name, parent id, order, creator and owner id, plus the current and edited department ids. It
 * receives the create or edit result, one department's details, the department list for choosing a
 * parent and the employee list. The Presenter exposes five requests that read those inputs.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DepartDetailInfo;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;

import java.util.List;

/**
 * 创建部门
 */

public interface CreateNewDepartContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void hideLoading();

        void createResArrived(BackData backData);

        /**
         * 名字
         *
         * @return
         */
        String getName();

        // 父级部门id
        String getParentId();

        /**
         * 排序
         *
         * @return
         */
        String getOrderId();

        String createBy();

        /**
         * 部门id
         *
         * @return
         */
        int getCurrentDepartmentId();

        // 编辑页面的，父级id
        String getEditParentId();

        String getEditDepartmentId();

        void onDepartmentInfoArrived(DepartDetailInfo departDetailInfo);

        /**
         * Receives only the department list taken out of a DepartmentTreeBean, not the whole bean.
         */
        void dataDepartmentsArrived(List<DepartmentTreeBean.DepartListBean> departList);

        // 部门负责人id
        String ownerId();

        /**
         * Receives the body list of an EmployeeListBean, which the presenter has already checked
         * for null.
         */
        void onEmployeeListArrived(List<EmployeeListBean.BodyBean> employeeListBeen);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void createDepartment();

        public abstract void getDepartments();

        public abstract void getEmployeeList();

        // 获取部门信息
        public abstract void getDepartmentInfo();

        // 编辑部门信息
        public abstract void editDepartment();
    }
}
