/*
 * Contract for an employee detail screen with two presenter actions: requestEmployeeInfo answers
 * through onBadAssInfoArrived, and collect answers through onCollectArrived with a BackData. The
 * View owns the employee id and an int collect flag, read through getEmployeeId and isCollect.
 */
package com.fenvalix.projectmanager.contact.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BadAssInfoBean;

public interface EmployeeInfoContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void onBadAssInfoArrived(BadAssInfoBean badAssInfoBean);

        void hideLoading();

        int getEmployeeId();

        int isCollect();

        void onCollectArrived(BackData backData);

        String getSearchName();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void requestEmployeeInfo();

        public abstract void collect();
    }
}
