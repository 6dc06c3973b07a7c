/*
 * Declares the attendance detail view and presenter pair. getSignRecord takes no arguments, the
 * view supplies getWorkerId, getSearchTime and getLimitStart, and a SignRecordBean comes back
 * through dataArrived.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SignRecordBean;

public interface AttendanceDetailContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getWorkerId();

        String getSearchTime();

        void dataArrived(SignRecordBean bean);

        int getLimitStart();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getSignRecord();
    }

}
