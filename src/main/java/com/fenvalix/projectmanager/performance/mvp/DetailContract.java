/*
 * Pairs a view that supplies sid and day values and accepts one PersonalPerformanceBean.DataBean
 * with a presenter whose getDetails call loads that data and drives the view's loading indicator.
 */
package com.fenvalix.projectmanager.performance.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PersonalPerformanceBean;

public interface DetailContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        String getSid();

        String getDay();

        void detailArrived(PersonalPerformanceBean.DataBean data);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

    }
}
