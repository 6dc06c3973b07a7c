/*
 * Pairs a View with a Presenter. The View supplies paging, project, serial number and time values
 * and receives a GPSRecordListBean through dataRuntimeRecord. GPSRecordPresenter uses
 * getSearchTime for both time bounds and never reads getSearchStartTime or getSearchEndTime.
 */
package com.fenvalix.projectmanager.smartsite.gps.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.GPSRecordListBean;

public interface GPSRecordContract {
    interface View extends BaseView<Presenter> {
        void dataRuntimeRecord(GPSRecordListBean data);
        int getLimitStart();
        String getSearchStartTime();
        String getSearchEndTime();
        int getProjectId();
        String getSerialNo();
        String getSearchTime();
        void showErrorMsg();
        void showLoading();
        void hideLoading();

    }
    abstract class Presenter extends BasePresenter{
        public abstract void getRuntimeRecord();
    }
}
