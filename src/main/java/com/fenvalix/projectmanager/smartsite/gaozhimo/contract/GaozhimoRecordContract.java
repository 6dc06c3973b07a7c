/*
 * Couples a run-record screen with its presenter. getRuntimeRecord takes the project, serial, time
 * and offset values from the view, shows and hides loading around the request, and returns a
 * SelectHighFormworkBean through dataRuntimeRecord.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectHighFormworkBean;

public interface GaozhimoRecordContract {
    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void dataRuntimeRecord(SelectHighFormworkBean list);
        int getProjectId();
        String getSerialNo();
        String getSearchTime();
        String getSearchStartTime();
        String getSearchEndTime();
        int getLimitStart();
    }

    abstract class Presenter extends BasePresenter<View>{
        public abstract void getRuntimeRecord();

    }
}
