/*
 * Declares the paged tower record pair. getData takes no arguments, the view supplies project id,
 * page start, search time and serial number, and a TowerRuntimeRecordbean returns through
 * dataArrived.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.TowerRuntimeRecordbean;

public interface TowerRecordContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getProjectId();

        int getLimitStart();

        String getSearchTime();

        void dataArrived(TowerRuntimeRecordbean uavRefreshData);

        String getSerialNo();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getData();

    }

}
