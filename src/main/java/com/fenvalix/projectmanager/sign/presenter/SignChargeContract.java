/*
 * Contract for the sign-charge screen: the view provides a details string and a group id and
 * receives an AllSignPeopleBean, and the presenter declares a single getAllPerson load.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AllSignPeopleBean;

public interface SignChargeContract {

    interface View extends BaseView<Presenter> {
        String getDetails();

        int getGroupId();

        void showLoading();

        void hideLoading();

        void dataAttendanceList(AllSignPeopleBean details);

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getAllPerson();
    }
}
