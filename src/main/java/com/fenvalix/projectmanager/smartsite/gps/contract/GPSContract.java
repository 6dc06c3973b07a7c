/*
 * Pairs a View with a Presenter. The View supplies a project id and a search start and end time
 * and receives a GPSNewStateBean through setData, and the Presenter's only operation is getData.
 */
package com.fenvalix.projectmanager.smartsite.gps.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.GPSNewStateBean;

public interface GPSContract {
    interface View extends BaseView<Presenter> {
        void setData(GPSNewStateBean data);
        String getSearchStartTime();
        String getSearchEndTime();
        int getProjectId();
        void showErrorMsg();
        void showLoading();
        void hideLoading();

    }
    abstract class Presenter extends BasePresenter{
        public abstract void getData();
    }
}
