/*
 * Contract for a statistics screen: the Presenter declares three request methods, and only
 * requestProjectCountData takes arguments, a year and a department id, both as strings.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

/**
 * 项目统计接口
 */

public interface ProjectCountFragmentContract {

    interface View extends BaseView<Presenter> {

        /**
         * Unlike most contracts here, showErrorMsg takes the message text.
         */
        void showErrorMsg(String msg);

        void showSuccessMsg();

        void showLoading();

        void hideLoading();
    }

    public abstract class Presenter extends BasePresenter {

        public abstract void requestDepartmentData();

        public abstract void requestProjectCountData(String year,String departmentId);

        public abstract void requestDepartmentYearsData();

    }
}
