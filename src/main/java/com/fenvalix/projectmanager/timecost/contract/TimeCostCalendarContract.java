/*
 * Couples a presenter that issues two requests with a view that supplies the query values and
 * receives the results. The result of getDetail arrives through dataArrived and the result of
 * getBottomDetail through bottomDataArrived.
 */
package com.fenvalix.projectmanager.timecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ShowListByMonthBean;
import com.fenvalix.projectmanager.model.bean.ShowProjectCostByDateBean;

/**
 * 项目成本日历
 */

public interface TimeCostCalendarContract {

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();

        public abstract void getBottomDetail();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        int getProjectId();

        String getSearchStartTime();

        /**
         * Only getBottomDetail reads this, and it sends the value under the searchStartTime key.
         */
        String getSearchDay();

        void dataArrived(ShowListByMonthBean data);

        void bottomDataArrived(ShowProjectCostByDateBean data);

        void showErrorMsg();
    }
}
