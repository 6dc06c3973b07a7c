/*
 * Declares the paged discharge record pair. getData takes no arguments, the view provides project
 * id, page start, search time and serial number, and one UnloadPlatformRecordBean returns through
 * dataArrived.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformRecordBean;

public interface DischargeRecordContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getProjectId();

        int getLimitStart();

        String getSearchTime();

        void dataArrived(UnloadPlatformRecordBean uavRefreshData);

        String getSerialNo();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getData();

    }

}
