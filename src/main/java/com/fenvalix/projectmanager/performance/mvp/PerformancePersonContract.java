/*
 * Pairs a view that supplies uid, pid and month and receives one PersonPerformanceBean with a
 * presenter whose getMonthData loads it.
 */
package com.fenvalix.projectmanager.performance.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PersonPerformanceBean;

public interface PerformancePersonContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        String getUid();

        String getPid();

        String getMonth();

        void onPersonPerformanceArrived(PersonPerformanceBean personPerformance);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getMonthData();
    }

}
