/*
 * Contract for the no-checking-person screen: the view supplies a group id and a details string
 * and receives an AllSignPeopleBean, and the presenter offers a single person-list load.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AllSignPeopleBean;

public interface NocheckingPersonContract {

    interface View extends BaseView<Presenter> {
        String partInId();

        int getGroupId();

        String getDetails();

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
