/*
 * Declares the view and presenter roles for the screen that shows one vehicle's or device's oil
 * usage. The view supplies filters such as the date range, year/month, chart type, item id and
 * paging start. It receives either grouped chart data through timeRecordArrived or a page of
 * records through recordArrived. The presenter exposes one request for each of the two results.
 */
package com.fenvalix.projectmanager.oilrecord.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageGroupByMonthBean;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageRecordsBean;

public interface RecordDetailContract {
    interface View extends BaseView<Presenter> {
        String getSearchStartTime();

        String getSearchEndTime();

        String getProjects();

        /**
         * The id of the selected vehicle or equipment. getType decides which of the two it is.
         */
        int getItemId();

        int getType();

        String getStartLimit();

        String getMonth();

        String getYear();

        /**
         * Selects the grouping the presenter requests, such as a date range, a month or a year.
         */
        int getChoseType();

        String getOilType();

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void timeRecordArrived(OilMechanicUsageGroupByMonthBean data);

        void recordArrived(OilMechanicUsageRecordsBean data);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getTimeRecord();

        public abstract void getRecord();
    }
}
