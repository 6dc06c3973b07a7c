/*
 * Declares the attendance list pair. getSignByCategory takes no arguments, the view offers
 * getProjectId, getSearchStartTime and getType, and results arrive as a SignByCategoryBean through
 * dataArrived.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SignByCategoryBean;

public interface AttendanceListContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getProjectId();

        String getSearchStartTime();

        String getType();

        void dataArrived(SignByCategoryBean bean);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getSignByCategory();
    }

}
