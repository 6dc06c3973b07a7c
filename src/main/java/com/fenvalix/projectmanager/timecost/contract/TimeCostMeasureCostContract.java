/*
 * Pairs a presenter that has two requests with a view that feeds both from the same getters. The
 * result of getDetail is delivered to dataArrived and the result of getCalendarDetail to
 * calendarArrived.
 */
package com.fenvalix.projectmanager.timecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailListBean;

/**
 * 计量支付一级
 */

public interface TimeCostMeasureCostContract {

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();

        public abstract void getCalendarDetail();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        /**
         * Both presenter requests send this as limitStart, with limitEnd fixed at 10.
         */
        int getLimitStart();

        int getProjectId();

        String getSearchStartTime();

        void calendarArrived(ShowMeasureCostDetailByDateBean data);

        void dataArrived(ShowMeasureCostDetailListBean data);

        void showErrorMsg();
    }
}
