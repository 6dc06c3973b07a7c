/*
 * Declares the contract for creating and editing an employee in the organization. The View
 * supplies the form values the presenter needs, including name, telephone, department and parent
 * ids, position, role, responsibility ids, display state, email, job number and employee id. It
 * receives roles, functions, departments, an existing employee's details and the results of add,
 * edit, commit and modify submissions. The Presenter declares eight abstract operations: three
 * load choices, one loads an employee and four submit changes.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddEmployeeBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.EmployeeInfoBean;
import com.fenvalix.projectmanager.model.bean.FunctionBean;
import com.fenvalix.projectmanager.model.bean.RoleBean;

import java.util.List;

/**
 * 创建组织中的员工
 *
 */

public interface CreateNewEmployeeContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        /**
         * 名字
         *
         * @return
         */
        String getName();

        /**
         * 手机号
         *
         * @return
         */
        String getTelephone();

        /**
         * 部门id
         *
         * @return
         */
        String getDepartId();

        /**
         * 职务
         *
         * @return
         */
        String getPosition();

        /**
         * 角色id
         *
         * @return
         */
        String getRoleId();

        /**
         * 创建人id
         *
         * @return
         */
        String createBy();

        /**
         * 所属部门id
         *
         * @return
         */
        String getDepartIds();

        /**
         * Roles, departments and functions each arrive as lists of inner bean types rather than as
         * whole response beans.
         */
        void rolesArrived(List<RoleBean.BodyBean> roleBeen);

        void dataEmployeeArrived(List<DepartmentTreeBean.DepartListBean> departList);

        void onCommitEmployeesArrived(BackData backData);

        /**
         * 责任id 多个用,分割
         *
         * @return
         */
        String getResponsibilityId();

        /**
         * 显示状态
         *
         * @return
         */
        String isShow();

        /**
         * 邮箱
         *
         * @return
         */
        String email();

        // 提交修改员工后的返回
        void onModifyArrived(BackData backData);

        /**
         * Unlike the department contracts, the error callback here takes the message text as a
         * String.
         */
        void showErrorMsg(String msg);

        void showSuccessMsg();

        /**
         * 上级部门id
         *
         * @return
         */
        String getParentId();

        /**
         * 员工id
         *
         * @return
         */
        int getEmployeeId();

        void functionsArrived(List<FunctionBean.BodyBean> bodyBeens);

        void employeeInfoArrived(EmployeeInfoBean.BodyBean body);

        /**
         * Add results arrive as AddEmployeeBean, while edit, commit and modify results arrive as
         * BackData.
         */
        void addResArrived(AddEmployeeBean backData);

        void editResArrived(BackData backData);

        // 工号
        String jobNumber();

        int getNoUser();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getRoles();

        public abstract void getDeparts();

        public abstract void commitEmployees();

        public abstract void addEmployee();

        public abstract void updateEmployees();

        public abstract void getEmployee();

        public abstract void getFunctions();

        public abstract void editEmployee();
    }
}
