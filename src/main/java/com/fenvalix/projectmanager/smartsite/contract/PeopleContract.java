/*
 * Declares the people pair. getSignRecordByDay returns a SignRecordByDayBean through dataArrived,
 * the same bean type AttendanceContract uses, and getFuctionFlag returns a PlatformAuthoBean
 * through dataFuctionFlag.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SignRecordByDayBean;

public interface PeopleContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getProjectId();

        void dataArrived(SignRecordByDayBean bean);

        /**
         * Together with getProjectId, this is one of the view's only two query getters.
         */
        String getSearchDay();

        void dataFuctionFlag(PlatformAuthoBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getSignRecordByDay();

        public abstract void getFuctionFlag();
    }

}
