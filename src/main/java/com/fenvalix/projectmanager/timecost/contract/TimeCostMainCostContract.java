/*
 * Pairs a presenter that has two requests with a view that feeds both from the same getters. The
 * result of getDetail goes to dataArrived and the result of getCalendarDetail goes to
 * calendardataArrived.
 */
package com.fenvalix.projectmanager.timecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailListBean;

/**
 * 项目成本一级列表
 */

public interface TimeCostMainCostContract {

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();

        public abstract void getCalendarDetail();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        /**
         * Both presenter requests send this as limitStart, next to a fixed limitEnd of 10.
         */
        int getLimitStart();

        int getProjectId();

        String getSearchStartTime();

        void dataArrived(ShowMainCostDetailListBean data);

        void calendardataArrived(ShowMainCostDetailByDateBean data);

        void showErrorMsg();
    }
}
