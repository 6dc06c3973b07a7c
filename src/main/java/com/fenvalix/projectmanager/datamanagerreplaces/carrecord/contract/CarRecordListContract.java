/*
 * Links a car record list view to its presenter. getList reads the view's filters (project, search
 * text, time range, start offset and type) into one request. It returns the response through
 * dataArrived, between showLoading and hideLoading.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarRecordsBean;

public interface CarRecordListContract {
    interface View extends BaseView<Presenter> {

        void showSuccessMsg();

        void showErrorMsg();

        /**
         * CarRecordListPresenter sends type 0 to the record endpoint and any other value to the
         * statistics endpoint.
         */
        int getType();

        String getProject();

        String getSearchName();

        String getEndTime();

        String getStartTime();

        String getStartLimit();

        void dataArrived(CarRecordsBean materialBean);

        void showLoading();

        void hideLoading();

        String getDataTime();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getList();
    }
}
