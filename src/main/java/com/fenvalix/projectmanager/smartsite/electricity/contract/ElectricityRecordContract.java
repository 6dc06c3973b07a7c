/*
 * Declares the runtime-record screen's view and presenter pair. The presenter has a single request
 * method. The view supplies the project id, serial number, page number and time range, takes the
 * response, and shows and hides loading.
 */
package com.fenvalix.projectmanager.smartsite.electricity.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.EquipmentRuntimeRecordBean;

public interface ElectricityRecordContract {
    interface View extends BaseView<Presenter> {
        int getProjectId();

        String getSerialNo();
        int getLimitStart();


        void showLoading();
        void hideLoading();
        void dataRuntimeRecord(EquipmentRuntimeRecordBean data);
        String searchStartTime();
        String searchEndTime();
        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getRuntimeRecord();
    }
}
