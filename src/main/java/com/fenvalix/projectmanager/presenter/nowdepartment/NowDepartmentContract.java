/*
 * Contract for the current-department screen. getDepartments fills the view through
 * onCurrentDepartmentsArrived, and modifyDepartments sends the view's selection and reports the
 * outcome through onModifyArrived.
 */
package com.fenvalix.projectmanager.presenter.nowdepartment;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CurrentDepartmentListBean;

public interface NowDepartmentContract {
    interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void onCurrentDepartmentsArrived(CurrentDepartmentListBean cooks);

        /**
         * Sent as "departIds" in modifyDepartments, a single string, unlike the int from
         * getDepartmentId that is sent as "dimDepart".
         */
        String getDepartIds();

        int getDepartmentId();

        void onModifyArrived(BackData backData);

    }



    abstract class Presenter extends BasePresenter{

        public abstract void getDepartments();
        public abstract void modifyDepartments();

    }

}
