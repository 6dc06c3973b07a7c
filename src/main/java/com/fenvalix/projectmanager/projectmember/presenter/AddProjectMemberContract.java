/*
 * Pairs the add-project-member screen with its presenter. The presenter loads the department data,
 * loads the employees of one department and saves the chosen members. The view supplies the ids
 * each request needs, shows and hides loading, and receives each result through its own callback.
 */
package com.fenvalix.projectmanager.projectmember.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;

public interface AddProjectMemberContract {
    public interface View extends BaseView<Presenter> {
        void initDepartmentData(DepartmentDataBean departmentDataBean);

        void dataEmployeeListArrived(EmployeeListBean banZuDetails);

        void dataSaveMembersArrived(BackResultBean backResultBean);

        /**
         * Department id that getEmployeeList sends as "departId".
         */
        int getDimdepartId();

        int getProjectId();

        /**
         * Member id string that getProjectMembers sends unchanged as "uids".
         */
        String partInId();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();
    }

    public abstract static class Presenter extends BasePresenter {
        public abstract void requestDepartmentData();

        public abstract void getEmployeeList( );

        public abstract void getProjectMembers( );
    }
}
