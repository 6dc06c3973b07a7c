/*
 * Declares the attendance screen's view and presenter pair with two queries: getSignRecordByDay
 * answers through dataArrived and getSignCountByMonth through dataSignCountByMonth. Neither takes
 * arguments; the view exposes getProjectId, getSearchStartTime and getSearchDay as query values.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SignCountByMonthBean;
import com.fenvalix.projectmanager.model.bean.SignRecordByDayBean;

public interface AttendanceContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getProjectId();

        String getSearchStartTime();

        void dataArrived(SignRecordByDayBean bean);

        void dataSignCountByMonth(SignCountByMonthBean bean);

        String getSearchDay();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getSignRecordByDay();

        public abstract void getSignCountByMonth();
    }

}
